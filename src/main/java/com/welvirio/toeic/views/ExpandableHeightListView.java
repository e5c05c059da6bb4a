/*
 * List view that, when expanded, measures itself tall enough for every row and keeps that height
 * in its layout params, so it shows all items instead of scrolling itself. While not expanded it
 * measures normally.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView
{
  boolean expanded;
  
  public ExpandableHeightListView(Context context)
  {
    super(context);
    this.expanded = false;
  }
  
  public ExpandableHeightListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.expanded = false;
  }
  
  public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.expanded = false;
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.expanded)
    {
      // MeasureSpec keeps the mode in the top two bits, so the largest size it can carry is
      // Integer.MAX_VALUE >> 2; AT_MOST with that size lets the list take all the height its rows
      // need.
      int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
      super.onMeasure(widthMeasureSpec, expandSpec);
      ViewGroup.LayoutParams params = getLayoutParams();
      params.height = getMeasuredHeight();
    }
    else
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
}
