import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.setNoDoubleOnItemChildClickListener as noDoubleItemChildClick
import unnamed.setNoDoubleOnItemClickListener as noDoubleItemClick

/**
 * 默认包下的同名扩展（部分页面从默认包导入），与 unnamed 包中的实现相同
 */
fun BaseQuickAdapter<*, *>.setNoDoubleOnItemClickListener(
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = noDoubleItemClick(action)

fun BaseQuickAdapter<*, *>.setNoDoubleOnItemChildClickListener(
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = noDoubleItemChildClick(action)
