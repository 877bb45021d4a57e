/*
 * Downloads an image or audio URL into a local folder and reports the saved path or a failure
 * through a DownloadListener. Two of the entry points first ask XXPermissions for
 * MANAGE_EXTERNAL_STORAGE and start work only in onGranted with allGranted true; the image
 * overload without a title skips that step. Each path then builds a destination under
 * App.getContext().imgPath or audioPath, returns at once if that file already exists, and
 * otherwise enqueues an OkHttp GET whose body is copied to disk. OkHttp calls back off the main
 * thread, so every listener call and Toast is posted through activity.runOnUiThread.
 */
package com.privivik.board.sthree.util

import android.app.Activity
import android.widget.Toast
import com.melrivel.pickmedialib.utils.MediaUtils
import com.privivik.board.sthree.App
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

 /**
  * Holds no state: all methods live in the companion object, so callers use
  * DownloadUtil.downloadImg or DownloadUtil.downloadFile without an instance, and each download
  * builds its own OkHttpClient.
  */
 class DownloadUtil {
    companion object {
        /**
         * 下载图片
         */
        fun downloadImg(activity: Activity, sourceUrl: String, listener: DownloadListener) {
            // Nothing is fetched until the permission callback runs. Both a partial grant and
            // onDenied lead to the else branch below, which calls fail().
            XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE) // 申请单个权限
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // Creates the image folder on first use. The mkdirs result is not
                            // checked, so a folder that cannot be created shows up later as a
                            // FileOutputStream exception in onResponse, which ends in fail().
                            val dir = File(App.getContext().imgPath)
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            // The name is the current time in milliseconds, e.g. 123456789.png.
                            // Two calls in the same millisecond map to one path, and only that
                            // case makes the existing-file check below return early.
                            var fileName = "${System.currentTimeMillis()}.png"
                            val destAddress: String =
                                App.getContext().imgPath + "/" + fileName

                            // An existing file counts as a finished download, and the listener
                            // gets its path without any network request.
                            if (File(destAddress).exists()) {
                                //已下载过
                                activity.runOnUiThread {
                                    listener.success(
                                        destAddress
                                    )
                                }
                            } else {
                                //下载
                                val request: Request = Request.Builder()
                                    .url(sourceUrl)
                                    .build()

                                // enqueue returns at once, and the callback runs later on an
                                // OkHttp worker thread.
                                val call: Call = OkHttpClient().newCall(request)
                                call.enqueue(object : Callback {
                                    // Called when no response arrived, e.g. a DNS, connection or
                                    // timeout error or a cancelled call. An HTTP error status goes
                                    // to onResponse instead.
                                    override fun onFailure(call: Call, e: IOException) {
                                        activity.runOnUiThread {
                                            listener.fail()
                                            Toast.makeText(
                                                App.getContext(),
                                                "下载失败",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }

                                    // Runs on the OkHttp worker thread, so the disk copy here does
                                    // not block the UI. Only the listener calls and the Toast are
                                    // moved to the main thread.
                                    override fun onResponse(call: Call, response: Response) {
                                        var inputStream: InputStream? = null
                                        val buf = ByteArray(2048)
                                        var fos: FileOutputStream? = null
                                        val file = File(destAddress)
                                        try {
                                            // The stream is taken before the status check so that
                                            // the finally block closes the body even when the
                                            // response is an error.
                                            inputStream = response.body?.byteStream()
                                            // A non-2xx code, e.g. 404, throws here before the
                                            // file is opened. The catch below turns it into fail()
                                            // and the failure Toast.
                                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                                            fos = FileOutputStream(file)
                                            // Copies in 2048-byte chunks. read returns -1 at end
                                            // of stream, which ends the loop, so a 5000-byte body
                                            // is written as 2048, 2048 and 904 bytes.
                                            while (true) {
                                                val len: Int? = inputStream?.read(buf)
                                                if (len == -1) {
                                                    break
                                                }
                                                fos.write(buf, 0, len ?: 0)
                                            }
                                            // The media refresh and the success callback come only
                                            // after the whole body is written and flushed, so the
                                            // path the listener receives points to a complete
                                            // file.
                                            fos.flush()

                                            //刷新媒体库
                                            MediaUtils.refreshSystemMedia(activity, destAddress)

                                            activity.runOnUiThread {
                                                listener.success(
                                                    destAddress
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // Any exception from opening, reading or writing lands
                                            // here, so a failed copy still reaches the listener as
                                            // fail() with the same Toast as onFailure.
                                            e.printStackTrace()
                                            activity.runOnUiThread {
                                                listener.fail()
                                                Toast.makeText(
                                                    App.getContext(),
                                                    "下载失败",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                        } finally {
                                            // Each stream is closed in its own try so that an
                                            // exception while closing the input does not skip
                                            // closing the output.
                                            try {
                                                inputStream?.close();
                                            } catch (e: IOException) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                fos?.close();
                                            } catch (e: IOException) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }

                        } else {
                            // Reached for a partial grant and, through onDenied, for a refusal. No
                            // directory or file is touched in this case.
                            activity.runOnUiThread {
                                listener.fail()
                                Toast.makeText(
                                    App.getContext(),
                                    "无法访问本地文件夹",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }

                    // A refusal ends as a grant that is not whole does: fail() and a Toast.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        onGranted(permissions, false)
                    }
                })

        }

        /**
         * 下载图片到图片目录（不申请存储权限）
         */
        fun downloadFile(activity: Activity, sourceUrl: String, listener: DownloadListener) {

            // Unlike downloadImg, this overload asks for no permission and starts at once, writing
            // to the same imgPath folder.
            val dir = File(App.getContext().imgPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The leading slash is part of the name, so dir.getPath() + fileName gives
            // imgPath/123456789.png.
            var fileName = "/${System.currentTimeMillis()}.png"
            val destAddress: String =
                dir.getPath() + fileName

            // As in downloadImg, a file already at the timestamp path is returned as done, without
            // any request.
            if (File(destAddress).exists()) {
                //已下载过
                activity.runOnUiThread {
                    listener.success(
                        destAddress
                    )
                }
            } else {
                //下载
                val request: Request = Request.Builder()
                    .url(sourceUrl)
                    .build()

                val call: Call = OkHttpClient().newCall(request)
                call.enqueue(object : Callback {
                    // Network-level failures end here on the worker thread and are moved to the
                    // main thread for fail() and the Toast.
                    override fun onFailure(call: Call, e: IOException) {
                        activity.runOnUiThread {
                            listener.fail()
                            Toast.makeText(
                                App.getContext(),
                                "下载失败",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        var inputStream: InputStream? = null
                        val buf = ByteArray(2048)
                        var fos: FileOutputStream? = null
                        val file = File(destAddress)
                        try {
                            inputStream = response.body?.byteStream()
                            // An error status throws before FileOutputStream is created, so no
                            // file is made at destAddress for that response.
                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                            fos = FileOutputStream(file)
                            while (true) {
                                val len: Int? = inputStream?.read(buf)
                                if (len == -1) {
                                    break
                                }
                                fos.write(buf, 0, len ?: 0)
                            }
                            fos.flush()

                            // No MediaUtils refresh is done here, unlike downloadImg, so success()
                            // follows straight after the flush.
                            activity.runOnUiThread {
                                listener.success(
                                    destAddress
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.runOnUiThread {
                                listener.fail()
                                Toast.makeText(
                                    App.getContext(),
                                    "下载失败",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } finally {
                            // The streams are closed separately, so an exception from one close
                            // does not leave the other open.
                            try {
                                inputStream?.close();
                            } catch (e: IOException) {
                                e.printStackTrace();
                            }
                            try {
                                fos?.close();
                            } catch (e: IOException) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }


        }

        /**
         * 下载音频
         * @param title 下载的名字
         */
        fun downloadFile(activity: Activity, sourceUrl: String,title:String, listener: DownloadListener) {
            // Audio overload with the same permission gate as downloadImg, but the file name comes
            // from title instead of the clock.
            XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE) // 申请单个权限
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            val dir = File(App.getContext().audioPath)
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            // The name is title plus .mp3 under audioPath, e.g. title "song" gives
                            // audioPath/song.mp3, so repeated calls with one title resolve to the
                            // same file.
                            var fileName = "$title.mp3"
                            val destAddress: String =
                                App.getContext().audioPath + "/" + fileName

                            // With a stable name, this check acts as a cache: a second request for
                            // the same title returns the saved path and skips the network.
                            if (File(destAddress).exists()) {
                                //已下载过
                                activity.runOnUiThread {
                                    listener.success(
                                        destAddress
                                    )
                                }
                            } else {
                                //下载
                                val request: Request = Request.Builder()
                                    .url(sourceUrl)
                                    .build()

                                val call: Call = OkHttpClient().newCall(request)
                                call.enqueue(object : Callback {
                                    // Toasts in this overload use the activity as context rather
                                    // than App.getContext().
                                    override fun onFailure(call: Call, e: IOException) {
                                        activity.runOnUiThread {
                                            listener.fail()
                                            Toast.makeText(
                                                activity,
                                                "下载失败",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }

                                    override fun onResponse(call: Call, response: Response) {
                                        var inputStream: InputStream? = null
                                        val buf = ByteArray(2048)
                                        var fos: FileOutputStream? = null
                                        val file = File(destAddress)
                                        try {
                                            // Error handling matches downloadImg. The body is
                                            // taken first so finally can close it, and a non-2xx
                                            // code throws into the catch.
                                            inputStream = response.body?.byteStream()
                                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                                            fos = FileOutputStream(file)
                                            while (true) {
                                                val len: Int? = inputStream?.read(buf)
                                                if (len == -1) {
                                                    break
                                                }
                                                fos.write(buf, 0, len ?: 0)
                                            }
                                            fos.flush()

                                            // No media refresh is done for audio. The listener
                                            // gets the path once the flush has finished.
                                            activity.runOnUiThread {
                                                listener.success(
                                                    destAddress
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            // A part written before the failure would pass for the
                                            // song on the next request.
                                            file.delete()
                                            // fail() is posted only after the partial file is
                                            // removed, so a listener that retries from fail()
                                            // finds no file at the path and downloads again.
                                            activity.runOnUiThread {
                                                listener.fail()
                                                Toast.makeText(
                                                    activity,
                                                    "下载失败",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                        } finally {
                                            // The input and output are closed in separate tries,
                                            // as in the image paths.
                                            try {
                                                inputStream?.close();
                                            } catch (e: IOException) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                fos?.close();
                                            } catch (e: IOException) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }

                        } else {
                            // On a partial grant or a refusal, nothing is downloaded and fail() is
                            // posted with a Toast.
                            activity.runOnUiThread {
                                listener.fail()
                                Toast.makeText(
                                    activity,
                                    "无法访问本地文件夹",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }

                    // A refusal ends as a grant that is not whole does: fail() and a Toast.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        onGranted(permissions, false)
                    }
                })

        }

    }

}
