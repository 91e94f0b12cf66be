/* Stand-in for the Tencent TUIKit fragment base, which can't be had here: a framework Fragment. */
package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
