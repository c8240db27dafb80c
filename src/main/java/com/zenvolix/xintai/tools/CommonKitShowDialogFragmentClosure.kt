/*
 * Callback object that accepts a dialog fragment and does nothing.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.common.CommonDialogFragment

object CommonKitShowDialogFragmentClosure : (CommonDialogFragment) -> Unit by {}
