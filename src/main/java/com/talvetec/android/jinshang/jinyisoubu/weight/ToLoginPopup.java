/*
 * A modal prompt that appears centred over a given parent view and reports which of its two
 * buttons was tapped through optional callbacks. The constructor inflates the layout, wires the
 * buttons and captures the host activity's window attributes. show() and dismiss() share those
 * attributes to dim the host window and then restore it.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class ToLoginPopup {

    public interface ContinueListener{
        void onContinue();
    }

    public interface CancelListener{
        void onCancel();
    }

    private Context context;
    private PopupWindow popupWindow;
    private View parent;
    private Window window;
    private WindowManager.LayoutParams lp;
    private CancelListener cancelListener;
    private ContinueListener continueListener;

    /**
     * The context must be an Activity, because the constructor casts it to one to reach its
     * window. A null title shows a built-in default prompt.
     */
    public ToLoginPopup(Context context, View parent, String title) {
        this.context = context;
        this.parent = parent;
        popupWindow = new PopupWindow(context);
        View show = LayoutInflater.from(context).inflate(R.layout.to_login_item_popup, null);
        popupWindow.setContentView(show);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0X000));
        popupWindow.setOutsideTouchable(false);

        TextView cancel_tv = (TextView) show.findViewById(R.id.cancel_tv);
        TextView title_tv = (TextView) show.findViewById(R.id.title);
        TextView continue_tv =  (TextView) show.findViewById(R.id.continue_tv);
        title_tv.setText(title == null ? "未登录，是否去登录" : title);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button taps do not close the popup. A listener must call dismiss() itself, and
                // with no listener set the tap does nothing.
                if(null != cancelListener)
                    cancelListener.onCancel();
            }
        });
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != continueListener)
                    continueListener.onContinue();
            }
        });
        window = ((Activity) context).getWindow();
        // This single attributes object is kept and reused, so show() and dismiss() change alpha
        // on the same instance.
        lp = window.getAttributes();
    }

    // Dims the host activity while the popup is visible
    public void show() {
        lp.alpha = 0.4f;
        window.setAttributes(lp);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Full opacity is restored only here, so a popup closed some other way leaves the host
        // window at 0.4 alpha.
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        popupWindow.dismiss();
    }

    /**
     * Each call replaces the earlier listener, and passing null turns the cancel button into a
     * no-op.
     */
    public void setCancleListener(CancelListener cancleListener){
        this.cancelListener = cancleListener;
    }

    public void setContinueListener(ContinueListener continueListener){
        this.continueListener = continueListener;
    }

}
