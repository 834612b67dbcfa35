// Stand-in part of the 4399 ad SDK (ad service): what every stand-in ad shows, a solid box with a
// word naming the ad's kind (a tap on it is a click) and a close button.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class Placeholder {
    static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }

    static FrameLayout box(Context context, String word, int color, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(color);
        box.setOnClickListener(click);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        text.setPadding(60, 30, 60, 30);
        box.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button button = new Button(context);
        button.setText("关闭");
        button.setOnClickListener(close);
        box.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    static AlertDialog dialog(Activity activity, View box) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setView(box);
        dialog.show();
        return dialog;
    }
}
