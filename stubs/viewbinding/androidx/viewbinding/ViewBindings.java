// 替身：androidx.databinding:viewbinding 在此处的仓库里没有，只写 databinding/*.java 调用的成员。
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** 绑定类按 id 查找子视图。 */
public final class ViewBindings {
  private ViewBindings() {}

  /** 在 rootView 的子视图（不含 rootView 本身）中按 id 查找，找不到时返回 null。 */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
