/*
 * Decides which dialog is visible by priority level, where the smaller level wins. addDialog wraps
 * a dialog in a DialogBean and hands it to showDialog. showDialog shows it at once if nothing is
 * visible or if it outranks the top visible dialog, which it then hides; otherwise it parks the
 * dialog in dialogList. currentDialogList works as a stack of shown dialogs with the visible one
 * last. Each dialog's dismiss listener pops it from that stack and calls showNext, which either
 * shows the best waiting dialog or shows the top of the stack again.
 */
package com.renronia.www.dialog.dialogmanage

import androidx.fragment.app.FragmentManager
import com.renronia.www.dialog.BaseDialogFragment

/**
 * 按级别管理弹窗：level越小优先级越高
 *
 * 当dialog发生dissmiss的时候 从队列中取出下一个 并更新队列集合
 * 每次新增dialog的时候插入队列，更新队列集合
 */
object DialogManager {
    /**
     * 存储dialog
     */
    private val dialogList = ArrayList<DialogBean>()

    /**
     * 当前弹窗队列
     */
    private var currentDialogList = ArrayList<DialogBean>()

    /**
     * 弹窗级别，级别更高（数值更小）的弹窗会覆盖之前的dialog
     */
    val LEVEL_1 = 1
    val LEVEL_2 = 2
    val LEVEL_3 = 3 //最低级（有上面的dialog的时候不能显示）

    /**
     * 添加弹窗 默认LEVEL_3
     * @param dialog BaseDialogFragment?
     * @param fragmentManager FragmentManager
     */
    fun addDialog(dialog: BaseDialogFragment?, fragmentManager: FragmentManager) {
        addDialog(dialog, LEVEL_3, fragmentManager)
    }

    /**
     * 添加弹窗
     * @param dialog BaseDialogFragment?
     * @param lev Int
     * @param fragmentManager FragmentManager
     */
    fun addDialog(dialog: BaseDialogFragment?, lev: Int, fragmentManager: FragmentManager) {
        // A null dialog is ignored. dialogView is null whenever the fragment has no dialog window
        // at this point.
        dialog?.let {
            // 1、设置dialog类型
            val newDialog = DialogBean(it, it.dialog?.window?.decorView, fragmentManager, lev)
            // 2、判断是否应该弹窗
            showDialog(newDialog)
        }
    }

    /**
     * 展示弹窗
     * @param newDialog DialogBean
     */
    private fun showDialog(newDialog: DialogBean) {
        // Dismissing the dialog removes it from the visible stack and picks what to show next.
        newDialog.fragmentDialog.setOnDismissListener {
            currentDialogList.remove(newDialog)
            showNext()
        }

        // 1、判断是否从没有dialog
        if (currentDialogList.size == 0) {
            newDialog.fragmentDialog.show(newDialog.fragmentManager, "")
            currentDialogList.add(newDialog)
            return
        }
        // 2、判断是否弹出框的优先级高
        if (newDialog.level < currentDialogList.last().level) {
            // 优先级更高，显示新弹窗并隐藏当前弹窗
            newDialog.fragmentDialog.show(newDialog.fragmentManager, "")
            // The outranked dialog is only hidden, so it stays on the stack and showNext can show
            // it again. Equal levels go to the queue instead: a second LEVEL_3 dialog waits behind
            // the first.
            currentDialogList.last().fragmentDialog.dialog?.hide()
            currentDialogList.add(newDialog)
        } else {
            // 3、添加到缓存队列
            dialogList.add(newDialog)
        }
    }

    /**
     * 显示下一个dialog
     */
    internal fun showNext() {
        // 缓存队列为空时，直接重新显示当前队列的最后一个dialog
        if (dialogList.size == 0) {
            // With nothing waiting, the top of the stack is shown again. For example, after a
            // LEVEL_1 dialog closes, the hidden LEVEL_3 dialog beneath it returns.
            if (currentDialogList.size > 0) {
                val currentDialog = currentDialogList.last()
                currentDialog.fragmentDialog.dialog?.show()
            }
        } else if (currentDialogList.size > 0) {
            // 获取队列中最后一个可视元素
            val currentDialog = currentDialogList.last()
            // 拿出最高级的dialog
            var minLevelDialog: DialogBean? = null

            // A linear scan finds the smallest level. The strict > keeps the earliest-queued
            // dialog among equal levels, so queued levels 3, 2, 2 pick the first 2.
            val iter = dialogList.iterator()
            while (iter.hasNext()) {
                val next = iter.next()
                // 默认第一个为最小的level，遍历所有的dialog，得到最小的dialog
                if (minLevelDialog == null || minLevelDialog.level > next.level) {
                    minLevelDialog = next
                }
            }
            // dialogList is non-empty here, so minLevelDialog is set and the LEVEL_3 fallback is
            // never used. A waiting dialog moves onto the stack only if it outranks the current
            // top; otherwise the top is shown again and the queue is left as it is.
            if ((minLevelDialog?.level ?: LEVEL_3) < currentDialog.level) {
                minLevelDialog?.let {
                    it.fragmentDialog.show(it.fragmentManager, "")
                    currentDialogList.add(it)
                    dialogList.remove(it)
                }

            } else {
                currentDialog.fragmentDialog.dialog?.show()
            }
        } else {
            // With no visible dialog, the lowest-level waiting dialog is shown whatever its level
            // and moved from the queue onto the stack.
            val iter = dialogList.iterator()
            // 拿出最高级的dialog
            var minLevelDialog: DialogBean? = null
            while (iter.hasNext()) {
                val next = iter.next()
                // 默认第一个为最小的level，遍历所有的dialog，得到最小的dialog
                if (minLevelDialog == null || minLevelDialog.level > next.level) {
                    minLevelDialog = next
                }
            }

            minLevelDialog?.let {
                it.fragmentDialog.show(it.fragmentManager, "")
                currentDialogList.add(it)
                dialogList.remove(it)
            }
        }
    }
}
