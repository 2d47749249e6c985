// 替身：androidx.databinding:viewbinding 在此处的仓库里没有，只写 databinding/*.java 调用的成员。
package androidx.viewbinding;

import android.view.View;

/** 视图绑定类的共同接口：根视图。 */
public interface ViewBinding {
  View getRoot();
}
