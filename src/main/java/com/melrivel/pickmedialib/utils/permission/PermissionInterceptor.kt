/*
 * Intercepts XXPermissions requests and decides, per request, between two paths. A request whose
 * special permissions are still ungranted (or any request with special permissions in landscape)
 * first gets a QMUI confirmation dialog, and the library is launched only after the user agrees.
 * Every other request is launched at once, with an explanation popup pinned to the top of the
 * window. mRequestFlag is set when a request starts and cleared in finishPermissionRequest, which
 * lets the 300 ms delayed popup skip itself once the request has ended. A denial with
 * do-not-ask-again leads to a settings dialog that repeats until the permissions are granted or
 * the user cancels.
 */
package com.melrivel.pickmedialib.utils.permission

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.melrivel.pickmedialib.R

/**
 * mTitle is overwritten on each launch and on each do-not-ask-again denial, so the constructor
 * value is replaced before any popup or dialog shows it; mContent stays as given and fills the
 * popup and both dialogs.
 */
class PermissionInterceptor constructor(private var mTitle: String, private val mContent: String) : IPermissionInterceptor {
    private var mPermissionPopup: PopupWindow? = null
    /**
     * True from the start of a launch, including the posted follow-up for standard permissions,
     * until finishPermissionRequest; the delayed popup reads it.
     */
    private var mRequestFlag = false
    /**
     * Bound to the main looper, so posted and delayed work runs on the UI thread, where the popup
     * and dialog views live.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
            activity: Activity, allPermissions: List<String>,
            callback: OnPermissionCallback?
    ) {
        mRequestFlag = true
        // Only the still-denied permissions feed the title and the popup path; the dialog path
        // requests listSpec whether or not those entries are already granted.
        val denied = XXPermissions.getDenied(activity, allPermissions).toMutableList()
        val requestOrientation: Int =
                activity.resources.configuration.orientation
        // 手机方向 竖直
        val isPortrait = Configuration.ORIENTATION_PORTRAIT == requestOrientation
        mTitle = PermissionNameConvert.getPermissionString(denied)
        var isSpecPermission = isPortrait
        val listSpec = ArrayList<String>()
        val listStandard = ArrayList<String>()
        // Example, portrait, with special S ungranted and standard P: listSpec=[S],
        // listStandard=[P], and the flag turns false, so the dialog is shown. Had S been granted,
        // the flag would stay true and the denied list, [P], would go to the popup path.
        for (permission in allPermissions) {
            if (XXPermissions.isSpecial(permission) || isManagerExternalStorage(permission)) {
                listSpec.add(permission)
            }else{
                listStandard.add(permission)
            }
            // MANAGE_EXTERNAL_STORAGE below Android 11 counts toward listSpec but can never turn
            // the flag false, so on its own it never forces the dialog in portrait.
            if (XXPermissions.isSpecial(permission)
                && !XXPermissions.isGranted(activity, permission)
            ) {
                // 存在特殊权限未授予
                if (!isManagerExternalStorage(permission)) {
                    // 一个或多个特殊权限未授予 修改请求标记
                    isSpecPermission = false
                }
            }
        }
        // Orientation only seeds the flag: in landscape it starts false, so the dialog branch
        // takes requests with special permissions, and those without go the popup path.
        if (isSpecPermission || listSpec.isEmpty()) {
            // mRequestFlag was set true above, so this passes true as the snapshot that the
            // delayed popup checks alongside the live field.
            launchPermissionAndShowPop(activity, ArrayList(denied), callback, mRequestFlag)
        } else if (listSpec.isNotEmpty()) {
            QMUIDialog.MessageDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mContent)
                .addAction("取消", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        if (callback != null) {
                            // Cancel reports every special permission as denied without
                            // do-not-ask-again, and neither list is ever requested.
                            callback.onDenied(listSpec, false)
                        }
                    }
                })
                .addAction("授权", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        // Passing this interceptor routes the result of this request through
                        // grantedPermissionRequest, deniedPermissionRequest and
                        // finishPermissionRequest below.
                        PermissionFragment.launch(
                            activity,
                            listSpec,
                            this@PermissionInterceptor,
                            object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    // Special permissions go first; standard ones follow only when
                                    // every special one was granted, and then through the popup
                                    // path so the explanation appears, once this request has
                                    // finished and cleared mRequestFlag.
                                    if (allGranted && listStandard.isNotEmpty()){
                                        mHandler.post {
                                            mRequestFlag = true
                                            launchPermissionAndShowPop(activity, listStandard, callback)
                                        }
                                    }else callback?.onGranted(permissions, allGranted)
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    // When any special permission is refused, the standard
                                    // permissions are never requested.
                                    callback?.onDenied(permissions, doNotAskAgain)
                                }
                            })
                    }
                })
                .show()
        }

    }

    private fun launchPermissionAndShowPop(
        activity: Activity,
        listPermission: ArrayList<String>,
        callback: OnPermissionCallback?,
        requestFlag: Boolean = true
    ) {
        // 延迟弹出权限说明弹窗
        PermissionFragment.launch(activity, listPermission, this, callback)

        // The popup appears only if the request is still pending 300 ms after launch, either from
        // the passed snapshot being false or from the live flag having been cleared.
        mHandler.postDelayed({
            // finishPermissionRequest clears mRequestFlag, so a request answered within 300 ms
            // leaves no popup behind.
            if (!requestFlag || !mRequestFlag) {
                return@postDelayed
            }
            // Showing a PopupWindow on a finishing or destroyed activity would attach it to a dead
            // window, so the popup is skipped.
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            val decorView: ViewGroup =
                activity.window.decorView as ViewGroup
            // 弹出权限请求说明popupWindow
            showPopupWindow(activity, decorView)
        }, 300)
    }

    /**
     * For example, MANAGE_EXTERNAL_STORAGE on Android 10 returns true; on Android 11 or later, or
     * for any other permission, it returns false.
     */
    private fun isManagerExternalStorage(permission: String): Boolean {
        // 低于 Android 11 时的可管理文件权限
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission)
    }

    override fun grantedPermissionRequest(
            activity: Activity, allPermissions: List<String>,
            grantedPermissions: List<String>, allGranted: Boolean,
            callback: OnPermissionCallback?
    ) {
        callback?.onGranted(grantedPermissions, allGranted)
    }

    override fun deniedPermissionRequest(
            activity: Activity, allPermissions: List<String>,
            deniedPermissions: List<String>, doNotAskAgain: Boolean,
            callback: OnPermissionCallback?
    ) {
        // The caller hears about the denial first, even if the settings page later grants the
        // permission and onGranted follows.
        callback?.onDenied(deniedPermissions, doNotAskAgain)
        if (doNotAskAgain) {
            // The title is rebuilt from only the denied permissions, so the settings dialog names
            // what is missing.
            mTitle = PermissionNameConvert.getPermissionString(deniedPermissions)
            // 当用户勾选了不再询问的时候显示授权引导弹窗
            showPermissionSettingDialog(
                    activity,
                    allPermissions,
                    deniedPermissions, callback
            )
        } else {
            Toast.makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT).show()
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Clearing the flag here is what stops a pending delayed popup from appearing after a fast
        // answer.
        mRequestFlag = false
        // 关闭权限说明弹窗
        dismissPopupWindow()
    }

    /**
     * 显示权限说明弹窗
     */
    private fun showPopupWindow(activity: Activity, decorView: ViewGroup) {
        // The popup is built once and reused; title and content are reassigned on every show
        // because mTitle changes between requests.
        if (mPermissionPopup == null) {
            val contentView: View = LayoutInflater.from(activity)
                .inflate(R.layout.media_picker_popup_permission_description, decorView, false)
            mPermissionPopup = PopupWindow(activity)
            mPermissionPopup?.contentView = contentView
            mPermissionPopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mPermissionPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mPermissionPopup?.animationStyle = android.R.style.Animation_Dialog
            mPermissionPopup?.isTouchable = true
            mPermissionPopup?.isOutsideTouchable = true
            mPermissionPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val popupWindow = mPermissionPopup!!
        val tvTitle: TextView =
            popupWindow.contentView.findViewById(R.id.mediaPicker_permission_title)
        tvTitle.text = mTitle
        val tvContent: TextView =
            popupWindow.contentView.findViewById(R.id.mediaPicker_permission_content)
        tvContent.text = mContent
        // The popup is anchored at the top edge of the decor view, full width and as tall as its
        // content.
        popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0)
    }

    /**
     * 关闭权限说明弹窗
     */
    internal fun dismissPopupWindow() {
        // This is a no-op when the popup was never built or is already hidden, so
        // finishPermissionRequest can call it on every request.
        if (mPermissionPopup == null) {
            return
        }
        if (!mPermissionPopup!!.isShowing) {
            return
        }
        mPermissionPopup!!.dismiss()
    }

    /**
     * 显示授权引导弹窗
     *
     * @param activity 上下文
     * @param allPermissions 所有请求的权限
     * @param deniedPermissions 被拒绝的权限
     */
    internal fun showPermissionSettingDialog(
            activity: Activity?,
            allPermissions: List<String>,
            deniedPermissions: List<String>,
            callback: OnPermissionCallback?
    ) {
        // A null, finishing or destroyed activity gets no dialog and no callback.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        QMUIDialog.MessageDialogBuilder(activity)
            .setCancelable(false)
            .setTitle(mTitle)
            .setMessage("获取失败或被禁止，请手动授予权限。\n\n${mContent}")
            .addAction("取消", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog, index: Int) {
                    // Cancel leaves the callback alone, since it already received onDenied in
                    // deniedPermissionRequest.
                    dismissPopupWindow()
                    dialog.dismiss()
                }
            })
            .addAction("前往授权", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog, index: Int) {
                    dialog.dismiss()
                    // 跳转到权限设置页
                    XXPermissions.startPermissionActivity(
                        activity,
                        deniedPermissions,
                        object : OnPermissionPageCallback {
                            override fun onGranted() {
                                dismissPopupWindow()
                                // Every requested permission is reported as granted, with
                                // allGranted true, not just the ones denied earlier.
                                callback?.onGranted(allPermissions, true)
                            }

                            override fun onDenied() {
                                // The dialog reopens with a freshly computed denied list, looping
                                // until everything is granted or the user cancels; mTitle keeps
                                // the value set before the first dialog.
                                showPermissionSettingDialog(
                                    activity, allPermissions,
                                    XXPermissions.getDenied(activity, allPermissions), callback
                                )
                            }
                        })
                }
            })
            .show()
    }
}
