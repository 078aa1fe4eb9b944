// Stand-in for the com.bigkoo alertview library's OnItemClickListener: hears which choice of an
// AlertView was tapped (its index among the choices, or -1 for the cancel button).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
