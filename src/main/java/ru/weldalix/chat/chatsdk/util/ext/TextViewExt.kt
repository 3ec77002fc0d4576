package ru.weldalix.chat.chatsdk.util.ext

import android.os.Build
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.TextView

fun TextView.trySetMovementMethod(movementMethod: MovementMethod) {
    // A link movement method is not applied to selectable text below API 23
    if (movementMethod is LinkMovementMethod &&
        isTextSelectable &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    ) {
        return
    } else {
        setMovementMethod(movementMethod)
    }
}
