// Small replacement for the com.view.text TextView extensions, which no registry serves: only
// setSpecificTextColor, colouring a range of the text and making it clickable.
package com.view.text

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Colours the characters [start, end) of the current text, underlined or not, and runs [clickAction]
 * when they are tapped. Spans already on the text are kept, so several ranges can be set one by one.
 */
@JvmOverloads
fun TextView.setSpecificTextColor(
    color: Int,
    start: Int,
    end: Int,
    isUnderlineText: Boolean = false,
    clickAction: (() -> Unit)? = null
) {
    val spannable = SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = isUnderlineText
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
