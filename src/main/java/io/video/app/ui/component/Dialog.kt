/*
 * Builds custom dialogs on plain android.app.Dialog instances. alertDialog and agreementDialog
 * inflate the same custom layout and fill its title and message views. They make the window
 * transparent and 80 % of screen width, show it, then wire the confirm and cancel buttons to run
 * the caller's callback before dismissing. loadingDialog fills a separate full-screen layout and
 * returns it unshown, leaving show and dismiss to the caller.
 */
package io.video.app.ui.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import io.video.app.R
import io.video.app.data.network.RetrofitClient
import io.video.app.ui.screen.webViewActivity.WebViewActivity

object Dialog {
    /**
     *
     * @param context Context 上下文对象
     * @param title String 弹窗标题
     * @param message String 弹窗内容
     * @param cancelText String 取消按钮文本
     * @param confirmText String 确认按钮文本
     * @param isEdit Boolean 是否显示输入框
     * @param editHint String 输入框提示语
     * @param onConfirm Function1<String, Unit> 确认按钮点击事件
     * @param onCancel Function0<Unit> 取消按钮点击事件
     * @param maxLength Int 输入框最大输入字符长度
     */
    fun alertDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String? = "取消",
        confirmText: String? = "确定",
        isEdit: Boolean = false,
        editHint: String? = "",
        maxLength: Int = 100,
        onCancel: () -> Unit = {},
        onConfirm: (value: String) -> Unit = {}
    ) {
        val dialog = android.app.Dialog(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_custom, null)
        dialog.setContentView(dialogView)
        // 设置标题
        dialogView.findViewById<TextView>(R.id.dialog_title).text = title
        // 设置内容
        dialogView.findViewById<TextView>(R.id.dialog_message).also {
            // The message is parsed as HTML, so callers may pass markup such as anchor tags rather
            // than plain text.
            it.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            //允许点击事件
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        // 设置输入框
        dialogView.findViewById<EditText>(R.id.dialog_edit).also {
            // The length limit is set even when the field stays hidden; the field is only made
            // visible when isEdit is true, otherwise it keeps the layout's own visibility.
            it.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            if (isEdit) {
                it.hint = editHint
                it.visibility = View.VISIBLE
            }
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 可选：设置宽度（参考）
        val width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        // Width is 80 % of the screen, e.g. 1080 px gives 864 px; the height wraps the content.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Listeners are attached after show. Confirm reads the input's text at click time and
        // passes whatever it holds, even when the field is hidden.
        dialogView.findViewById<TextView>(R.id.dialog_confirm).also {
            // A null label falls back to the same text as the parameter default.
            it.text = confirmText ?: "确定"
            it.setOnClickListener {
                onConfirm(dialogView.findViewById<EditText>(R.id.dialog_edit).text.toString())
                dialog.dismiss()
            }
        }
        dialogView.findViewById<TextView>(R.id.dialog_cancel).also {
            it.text = cancelText ?: "取消"
            it.setOnClickListener {
                onCancel()
                dialog.dismiss()
            }
        }
    }

    /**
     *
     * @param activity Activity 活动上下文对象
     * @param onConfirm Function0<Unit> 确认按钮点击事件
     * @param onCancel Function0<Unit> 取消按钮点击事件
     */
    fun agreementDialog(
        activity: Activity,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        val dialog = android.app.Dialog(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_custom, null)
        dialog.setContentView(dialogView)
        // 设置标题
        dialogView.findViewById<TextView>(R.id.dialog_title).text = "用户协议与隐私政策"
        //设置内容
        dialog.findViewById<TextView>(R.id.dialog_message).also { messageView ->
            val text =
                "请您务必仔细阅读，充分了解“用户协议”和“隐私政策”各项条款内容，本软件将不会获取您的通讯录信息，请放心使用，《用户协议》和《隐私政策》在关于我们页面也可以查看。您可阅读《用户协议》和《隐私政策》了解详细信息。如果您同意，请点击“同意”开始接受我们的服务。"
            val spannableString = SpannableStringBuilder(text)
            // 设置“用户协议”为可点击
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // The page address is the API base URL plus a web path; WebViewActivity
                    // receives it with a display title under the extras url and title.
                    val url = "${RetrofitClient.BASE_URL}web/影评用户协议.html"
                    intent.putExtra("title", "用户协议")
                    intent.putExtra("url", url)
                    activity.startActivity(intent)
                }
            }, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + "《用户协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置“隐私政策”为可点击
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    val url = "${RetrofitClient.BASE_URL}web/影评隐私政策.html"
                    intent.putExtra("title", "隐私政策")
                    intent.putExtra("url", url)
                    activity.startActivity(intent)
                }
            }, text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            messageView.text = spannableString
            messageView.movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // 确认按钮
        dialogView.findViewById<TextView>(R.id.dialog_confirm).setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        // 取消按钮
        dialogView.findViewById<TextView>(R.id.dialog_cancel).also {

            it.setOnClickListener {
                onCancel()
                dialog.dismiss()
            }
        }
    }

    /**
     *
     * @param context Context 上下文对象
     * @param title String 弹窗标题
     */
    fun loadingDialog(context: Context, title: String): android.app.Dialog {
        val dialog = android.app.Dialog(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loading_custom, null)
        dialog.setContentView(dialogView)
        // Transparent window background and a match-parent window, so only the layout's own
        // content is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置宽度和高度可根据需要
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogView.findViewById<TextView>(R.id.dialog_title).text = title
        // 获取加载图标
        val icon = dialogView.findViewById<ImageView>(R.id.dialog_icon)
        // Glide loads the loading drawable into the icon view; the request is bound to the given
        // context.
        Glide.with(context).load(R.drawable.icon_loading).into(icon)
        // Returned without show, so the caller decides when to show it and must dismiss it.
        return dialog
    }


}
