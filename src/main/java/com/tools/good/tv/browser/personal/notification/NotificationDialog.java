/*
 * Dialog that shows a NotificationEntity: its HTML details render in a WebView inside a fixed head
 * of viewport and white-text styles, an optional jump button takes its label from the entity, and
 * the close button takes initial focus. Callers must set notification before initView runs,
 * because initView reads the field once. Links tapped in the content do not load in the dialog's
 * WebView; they open the core/browser page with the URL and a source label.
 * NotificationDialogListener is the contract for jump and dismiss, implemented by
 * NotificationClickListener.
 */
package com.tools.good.tv.browser.personal.notification;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.App;
import com.jx.global.tools.base.BaseDialog;
import com.therouter.router.Navigator;
import com.tools.good.tv.browser.BrowserClickListener;
import com.tools.good.tv.browser.NavigationClickListener;
import com.tools.good.tv.browser.database.notification.NotificationEntity;
import com.tv.browser.joyen.R;
import app.compat.LayoutPermissionCompat;

public final class NotificationDialog extends BaseDialog {
    public static final int INITIAL_STATE = 0;

    /**
     * 通知实体对象
     */
    public NotificationEntity notification;

    /**
     * 监听回调接口
     */
    public NotificationDialogListener listener;


    /**
     * The returned layout must contain web_content, btn_jump and btn_close, since initView looks
     * them up by these ids with no null checks.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_notification;
    }

    @Override
    public final void initView(View view) {
        WebView webView = view.findViewById(R.id.web_content);
        TextView btnJump = view.findViewById(R.id.btn_jump);
        TextView btnClose = view.findViewById(R.id.btn_close);

        // Read once into a local, so setting notification after initView does not update the
        // views.
        NotificationEntity entity = notification;

        // 设置 WebView 的背景色
        webView.setBackgroundColor(LayoutPermissionCompat.getDefaultTextColor(App.getAppContext()));

        if (entity != null) {
            String details = entity.getDetails();
            // With no entity or null details the WebView stays blank; details is inserted into the
            // body as raw HTML, so its own markup and inline styles render as written.
            if (details != null)
                webView.loadDataWithBaseURL(null,
                        // 添加 head 头部标签
                        "<html>" +
                                "<head>" +
                                "<meta name=\"viewport\" " +
                                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                                "<style>" +
                                "img{display: block; width:100%; height:auto;}" +
                                "video{ width:100%; height:auto;}" +
                                "html, body {margin: 0px;padding: 0px;}" +
                                "p{color:#ffffff;word-break: break-word;}" +
                                "h1 {color:#ffffff;word-break: break-word;}" +
                                "h2 {color:#ffffff;word-break: break-word;}" +
                                "h3 {color:#ffffff;word-break: break-word;}" +
                                "table { table-layout: fixed;  width: 100%;}" +
                                "th, td {padding: 8px; border: 1px solid}" +
                                "span{color: #fff;}" +
                                "</style>" +
                                "</head>" +
                                "<body style:'height:auto; width:100%;'>"
                                + details +
                                "</body>" +
                                "</html>",
                        "text/html", "utf-8", null);
        }

        // Hides the jump button when there is no entity or its button name is null or empty, so
        // only notifications with a label offer a jump.
        if (entity == null || TextUtils.isEmpty(entity.getButtonName())) {
            btnJump.setVisibility(View.GONE);
        } else {
            String buttonName = entity.getButtonName();
            btnJump.setText(buttonName);
        }

        // Focus starts on close, so a D-pad user lands there first rather than on the jump button.
        btnClose.requestFocus();

        // 跳转按钮与关闭按钮点击事件
        btnJump.setOnClickListener(new BrowserClickListener(this, 3));
        // Listeners are attached even when btnJump is GONE; a GONE view cannot be focused or
        // clicked.
        btnClose.setOnClickListener(new NavigationClickListener(this, 4));

        webView.setWebViewClient(new WebViewClient() {
            // This String overload is deprecated; the WebResourceRequest overload's default
            // implementation forwards to it, so link taps still reach it on newer API levels.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, @Nullable String url) {
                // 网页链接为空时不处理
                if (TextUtils.isEmpty(url)) return false;

                // 跳转到浏览器页面
                Navigator navigator = new Navigator("core/browser");
                BaseBundle extras = navigator.getExtras();
                extras.putString("browserParam", url);
                extras.putString("browserFrom", "通知内容点击");
                // Navigates with the dialog's context; the dialog is not dismissed here, so it
                // stays open behind the browser page.
                navigator.navigation(NotificationDialog.this.getContext());
                // Returning true stops this WebView from loading the link, so the notification
                // content is never replaced.
                return true;
            }
        });
    }

    /**
     * Callback contract for the dialog's two outcomes; NotificationClickListener routes a jump to
     * the browser and ignores dismissal.
     */
    public interface NotificationDialogListener {
        /**
         * 跳转请求时需要执行的回调
         *
         * @param notification 通知实体对象
         */
        void onJumpRequested(NotificationEntity notification);

        /**
         * 当对话框关闭时回调
         */
        void onDismissed();
    }
}
