/*
 * Builds footer, empty-state and header views for list screens by inflating fixed layouts against
 * the RecyclerView's parent. The empty-state and header builders can replace the text of one
 * TextView in the layout. Callers attach the returned view themselves.
 */
package com.renronia.www.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.R

object ViewUtils {

  fun getfootView(context: Activity, recycleView:RecyclerView,content: String?): View {
    // The parent is passed only so that the root's layout params are resolved, and attachToRoot
    // false leaves adding the view to the caller. The cast throws if the RecyclerView has no
    // ViewGroup parent, so call this after the list is in the view hierarchy.
    return context.layoutInflater.inflate(R.layout.item_more_foot_view, recycleView.parent as ViewGroup, false)
  }
  fun getAddressfootView(context: Activity, recycleView:RecyclerView,content: String?): View {
    return context.layoutInflater.inflate(R.layout.item_more_foot_view_address, recycleView.parent as ViewGroup, false)
  }

  fun getEmptyView(context: Activity, recycleView:RecyclerView,content: String? = null): View {
    return context.layoutInflater.inflate(R.layout.item_empty_view, recycleView.parent as ViewGroup, false).apply {
      // With null content the layout's own text is kept.
      if (content != null) {
        findViewById<TextView>(R.id.empty_text).apply {
          // Both lambdas carry the label apply, and this@apply binds to the innermost one, so the
          // text goes on the TextView and not on the inflated root.
          this@apply.text = content
        }
      }
    }
  }

  fun getEmptyViewCenter(context: Activity, recycleView:RecyclerView,content: String? = null): View {
    return context.layoutInflater.inflate(R.layout.item_empty_view_center, recycleView.parent as ViewGroup, false).apply {
      if (content != null) {
        findViewById<TextView>(R.id.empty_text).apply {
          this@apply.text = content
        }
      }
    }
  }

  fun getHeaderView(context: Context, recycleView:RecyclerView,content:String?): View {
    // It gets its LayoutInflater from a plain Context, so unlike the other builders it does not
    // need an Activity.
    val layoutInflater = LayoutInflater.from(context)
    return layoutInflater.inflate(R.layout.item_header_view, recycleView.parent as ViewGroup, false).apply {
      if (content != null) {
        findViewById<TextView>(R.id.head_text).apply {
          this@apply.text = content
        }
      }
    }
  }
}
