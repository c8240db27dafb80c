/*
 * Builds fragments and dialog fragments, and for dialogs also styles and shows them. newFragment
 * and newDialogFragment create an instance by reflection and attach a Bundle only when pairs are
 * passed. The alert, input and list helpers each come in activity, fragment and dialog-fragment
 * receiver variants. These differ only in which fragment manager shows the dialog:
 * supportFragmentManager for the activity, parentFragmentManager otherwise. Every helper applies
 * the frameless theme before show and returns the dialog it showed, and the input helpers attach
 * their callbacks after show.
 */
package com.zenvolix.xintai.tools

import android.text.Editable
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.AutoInputDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.InputDialogFragment
import com.zenvolix.xintai.common.ListDialogFragment

/**
 * 普通Fragment的创建模板
 */
inline fun <reified T : CommonFragment> newFragment(vararg args: Pair<String, Any>): T {
    // Reified T lets the class be resolved at the call site, but newInstance needs an accessible
    // no-argument constructor and throws by reflection if there is none.
    val frg = T::class.java.newInstance()
    // With no pairs, arguments stays null, so the fragment must handle a null Bundle; bundleOf
    // throws IllegalArgumentException for a value type Bundle cannot hold.
    if (args.isNotEmpty()) {
        frg.arguments = bundleOf(*args)
    }
    return frg
}

/**
 * Dialog的创建模板，可以支持带入参数。例如
 *
 * newDialogFragment<ConfirmDialogFragment>(
 *      ConfirmDialogFragment.TITLE_ARG to "1",
 *      ConfirmDialogFragment.CONTENT_ARG to "1"
 * )
 */
inline fun <reified T : CommonDialogFragment> newDialogFragment(vararg args: Pair<String, Any>): T {
    val frg = T::class.java.newInstance()
    if (args.isNotEmpty()) {
        frg.arguments = bundleOf(*args)
    }
    // setStyle only takes effect if called before the dialog is created, which is why every helper
    // calls it before show.
    frg.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    return frg
}

/**
 * 创建一个简单的AlertDialog提示用户。提供了按下确认和按下取消的动作。
 */
fun CommonActivity.newAlertDialog(
    @StringRes messageRes: Int,
    confirm: () -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel
): CommonDialogFragment {

    // Both callbacks go to the constructor here, whereas the input dialogs receive theirs as
    // properties after creation.
    val dialog = AlertDialogFragment(messageRes, yesRes, noRes, confirm, cancel)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(supportFragmentManager, javaClass.simpleName)
    return dialog
}


/**
 * Shows through parentFragmentManager, the manager holding the calling fragment, so the dialog
 * sits beside the caller rather than as its child; parentFragmentManager throws
 * IllegalStateException when the fragment is not attached.
 */
fun CommonFragment.newAlertDialog(
    @StringRes messageRes: Int,
    confirm: () -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel
): CommonDialogFragment {

    val dialog = AlertDialogFragment(messageRes, yesRes, noRes, confirm, cancel)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    return dialog
}

/**
 * Same as the fragment variant; a dialog opened from a dialog is added to the manager that holds
 * the calling dialog.
 */
fun CommonDialogFragment.newAlertDialog(
    @StringRes messageRes: Int,
    confirm: () -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel
): CommonDialogFragment {

    val dialog = AlertDialogFragment(messageRes, yesRes, noRes, confirm, cancel)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    return dialog
}


/**
 * 创建一个简单的AlertDialog提示用户，提供文本输入框给用户。
 */
fun CommonActivity.newInputDialog(
    @StringRes messageRes: Int,
    @StringRes hintRes: Int,
    confirm: (Editable) -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel,
    defContent: String? = "",
    maxLength: Int = 30,
    inputType: Int = 1,
    digits: String? = null
): CommonDialogFragment {
    // Constructor order is message, hint, default text, yes, no, maxLength, inputType, digits;
    // swapping the two Int resource pairs still compiles, so positions must be kept.
    val dialog = InputDialogFragment(
        messageRes,
        hintRes,
        defContent,
        yesRes,
        noRes,
        maxLength,
        inputType,
        digits
    )
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(supportFragmentManager, javaClass.simpleName)
    // set callback
    dialog.confirmBlock = confirm
    dialog.cancelBlock = cancel
    return dialog
}

fun CommonFragment.newInputDialog(
    @StringRes messageRes: Int,
    @StringRes hintRes: Int,
    confirm: (Editable) -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel,
    defContent: String? = "",
    maxLength: Int = 30,
    inputType: Int = 1,
    digits: String? = null
): CommonDialogFragment {
    val dialog = InputDialogFragment(
        messageRes,
        hintRes,
        defContent,
        yesRes,
        noRes,
        maxLength,
        inputType,
        digits
    )
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    // set callback
    dialog.confirmBlock = confirm
    dialog.cancelBlock = cancel
    return dialog
}

/**
 * Unlike the other two input variants, defContent here is a non-null String, so callers cannot
 * pass null through this receiver.
 */
fun CommonDialogFragment.newInputDialog(
    @StringRes messageRes: Int,
    @StringRes hintRes: Int,
    confirm: (Editable) -> Unit = {},
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel,
    defContent: String = "",
    maxLength: Int = 30,
    inputType: Int = 1,
    digits: String? = null
): CommonDialogFragment {
    val dialog = InputDialogFragment(
        messageRes,
        hintRes,
        defContent,
        yesRes,
        noRes,
        maxLength,
        inputType,
        digits
    )
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    // set callback
    dialog.confirmBlock = confirm
    dialog.cancelBlock = cancel
    return dialog
}


/**
 * Exists only for a CommonFragment receiver; dataList is required and follows confirm, so a
 * positional call must supply confirm first, while named arguments avoid that.
 */
fun CommonFragment.newAutoInputDialog(
    @StringRes messageRes: Int,
    @StringRes hintRes: Int,
    confirm: (Editable) -> Unit = {},
    dataList:List<String>,
    cancel: () -> Unit = {},
    @StringRes yesRes: Int = R.string.confirm,
    @StringRes noRes: Int = R.string.cancel,
    defContent: String? = "",
    maxLength: Int = 30,
    inputType: Int = 1
): CommonDialogFragment {
    // Takes no digits argument, unlike InputDialogFragment; dataList is passed through unchanged.
    val dialog = AutoInputDialogFragment(
        messageRes,
        hintRes,
        defContent,
        dataList,
        yesRes,
        noRes,
        maxLength,
        inputType
    )
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    // set callback
    dialog.confirmBlock = confirm
    dialog.cancelBlock = cancel
    return dialog
}

/**
 * 创建一个简单的列表弹窗
 */
fun <T> CommonActivity.newListDialog(
    mutableList: List<T>,
    itemClickBlock: (Int) -> Unit,
    convertBlock: (T) -> String
): CommonDialogFragment {
    // itemClickBlock receives an Int rather than the element, so the caller resolves the item from
    // its own list; convertBlock supplies the text for each element.
    val dialog = ListDialogFragment(mutableList, itemClickBlock, convertBlock)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(supportFragmentManager, javaClass.simpleName)
    return dialog
}

fun <T> CommonFragment.newListDialog(
    mutableList: List<T>,
    itemClickBlock: (Int) -> Unit,
    convertBlock: (T) -> String
): CommonDialogFragment {
    // Same construction as the activity variant, shown through the fragment's
    // parentFragmentManager.
    val dialog = ListDialogFragment(mutableList, itemClickBlock,convertBlock)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    return dialog
}

fun <T> CommonDialogFragment.newListDialog(
    mutableList: List<T>,
    itemClickBlock: (Int) -> Unit,
    convertBlock: (T) -> String
): CommonDialogFragment {
    // A list opened from a dialog is added to the manager holding that dialog, with the calling
    // dialog's class name as tag.
    val dialog = ListDialogFragment(mutableList, itemClickBlock,convertBlock)
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
    // show
    dialog.show(parentFragmentManager, javaClass.simpleName)
    return dialog
}
