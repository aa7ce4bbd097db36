/*
 * A motion helper that reads two boolean style attributes and records a progress value. i() first
 * lets the superclass handle the attribute set, then reads interactive and autoStart from the
 * motionHelper styleable, using the current field values as defaults. setProgress stores the value
 * and, when G is positive, fills L with parent.j results for each entry of F, after which
 * cachedViews shares that same array.
 */
package constraint;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.StyleableAttrs;

public final class MotionHelper extends androidx.constraintlayout.widget.a_2
  implements MotionLayout.c_2
{
  public boolean interactive;
  public boolean autoStart;
  public float progress;
  public View[] cachedViews;

  @Override
  public final void a()
  {
  }

  @Override
  public final void b()
  {
  }

  public float getProgress()
  {
    return this.progress;
  }

  @Override
  public final void i(AttributeSet set)
  {
    super.i(set);
    if (set != null)
    {
      // Attributes are read only when a set is supplied; a null set leaves both flags unchanged.
      TypedArray set2 = getContext().obtainStyledAttributes(set, StyleableAttrs.motionHelper);
      int indexCount = set2.getIndexCount();
      for (int index = 0; index < indexCount; index++)
      {
        int attr = set2.getIndex(index);
        // Index 1 maps to interactive and index 0 maps to autoStart; any other index is skipped.
        if (attr == 1)
          this.interactive = set2.getBoolean(attr, this.interactive);
        else if (attr == 0)
          this.autoStart = set2.getBoolean(attr, this.autoStart);
      }
      set2.recycle();
    }
  }

  public void setProgress(float value)
  {
    this.progress = value;
    int viewCount;
    if (G > 0)
    {
      ConstraintLayout parent = (ConstraintLayout)getParent();
      View[] views = this.L;
      // The array is rebuilt only when it is missing or its length differs from G, so repeated
      // calls with the same count reuse it.
      if ((views == null) || (views.length != G))
        this.L = new View[G];
      for (viewCount = 0; viewCount < G; viewCount++)
      {
        int i = F[viewCount];
        this.L[viewCount] = parent.j(i);
      }
      this.cachedViews = this.L;
      // The views are only read here; nothing is done with them.
      for (viewCount = 0; viewCount < G; viewCount++)
      {
        View view = this.cachedViews[viewCount];
      }
    }
    else
    {
      ViewGroup parent = (ViewGroup)getParent();
      int childCount = parent.getChildCount();
      for (viewCount = 0; viewCount < childCount; viewCount++)
        if ((parent.getChildAt(viewCount) instanceof MotionHelper));
    }
  }

  protected MotionHelper()
  {
    super(null);
  }
}
