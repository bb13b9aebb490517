/*
 * Shows a camera preview, or takes an album photo, and turns the photo into a wine search.
 * onCreate inflates both layouts and binds the camera once permission is granted. startCamera
 * fills camera and imageCapture; the torch checkbox and the shutter button read these fields and
 * do nothing until they are set. A shot and an album pick both end in showResult. showResult swaps
 * in the result layout, sends the photo as Base64 and, on an answer, opens the returned page and
 * closes.
 */
package com.zalvania.winecomment.module.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalvania.winecomment.base.BaseActivity
import com.zalvania.winecomment.base.LoadingTransformer
import com.zalvania.winecomment.common.RequestParam
import com.zalvania.winecomment.common.ResponseDataMapper
import com.zalvania.winecomment.databinding.FragmentCameraxHomeBinding
import com.zalvania.winecomment.databinding.FragmentScanResultBinding
import com.zalvania.winecomment.entity.CameraXVo
import com.zalvania.winecomment.entity.HAdvertisementVO
import com.zalvania.winecomment.entity.request.CameraXParam
import com.zalvania.winecomment.module.web.HWebViewActivity
import com.zalvania.winecomment.net.ApiProvider
import com.zalvania.winecomment.net.ErrorConsumer
import com.zalvania.winecomment.util.EncodeUtils
import com.zalvania.winecomment.util.FileUtils
import com.zalvania.winecomment.util.GlideEngine
import com.zalvania.winecomment.util.LogUtils
import com.zalvania.winecomment.util.UrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Wine search by photo: a CameraX preview with torch, shot and album pick; the photo is shown
 * while RedWineRecognition/AppImgSearch runs, and the answered h5url opens in HWebViewActivity.
 */
class CameraActivity : BaseActivity() {
    /**
     * The camera screen, kept so that ivBack can put it back with setContentView.
     */
    private lateinit var binding: FragmentCameraxHomeBinding
    /**
     * Inflated in onCreate but attached only by showResult, so switching screens only swaps root
     * views and each keeps its state.
     */
    private lateinit var resultBinding: FragmentScanResultBinding
    /**
     * Null until binding succeeds; while it is null the torch checkbox changes nothing.
     */
    private var camera: Camera? = null
    /**
     * Set only after a successful bind, so takePhoto returns early before then.
     */
    private var imageCapture: ImageCapture? = null

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this request from others.
         */
        private const val REQUEST_CAMERA = 1

        fun start(context: Context) {
            val intent = Intent(context, CameraActivity::class.java)
            // Starting an activity from a non-activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK, because that context has no task of its own.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCameraxHomeBinding.inflate(layoutInflater)
        resultBinding = FragmentScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.flashlightCheckbox.setOnCheckedChangeListener { _, isChecked ->
            camera?.cameraControl?.enableTorch(isChecked)
        }
        binding.takeAShot.setOnClickListener { takePhoto() }
        binding.btnViewPhotos.setOnClickListener { openAlbum() }
        // Going back only reattaches the camera view; the preview and capture use cases stay bound
        // to the activity.
        resultBinding.ivBack.setOnClickListener { setContentView(binding.root) }
        // If permission is already granted, the camera binds at once; otherwise binding waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull gives null for an empty result, for example an interrupted request, so an
        // interrupted request and a denial both leave the preview blank with no retry.
        if (requestCode == REQUEST_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
    }

    /** Binds preview and capture to the back camera; without a camera the screen stays as it is. */
    private fun startCamera() {
        // The listener runs on the main executor, so the fields it writes are set on the same
        // thread as the click handlers that read them.
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                val capture = ImageCapture.Builder().build()
                // Clears any use cases bound earlier to the process-wide provider, so that only
                // this preview and capture end up bound.
                provider.unbindAll()
                // Binding to the activity's lifecycle makes the camera open and close with the
                // activity.
                camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                LogUtils.e("camera bind failed: $e")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // Falls back to internal cache when external storage is unavailable; the millisecond
        // timestamp keeps names apart unless two shots land in the same millisecond.
        val file = File(externalCacheDir ?: cacheDir, "${System.currentTimeMillis()}.jpg")
        // Callbacks run on the main executor, so showResult can switch views directly.
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    showResult(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failed shot is only logged, and the preview stays on screen.
                    LogUtils.e("take picture failed: $exception")
                }
            })
    }

    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Nothing happens for a null or empty result.
                    val media = result?.firstOrNull() ?: return
                    // realPath is used when it is non-empty; when it is null or "", availablePath
                    // is used.
                    showResult(File(media.realPath?.takeIf { it.isNotEmpty() } ?: media.availablePath))
                }

                override fun onCancel() {
                }
            })
    }

    /** Shows the photo on the scan-result screen and searches the wine it shows. */
    private fun showResult(file: File) {
        setContentView(resultBinding.root)
        Glide.with(this).load(file).into(resultBinding.background)
        val param = CameraXParam()
        // Base64.DEFAULT inserts line breaks, which replaceBlank strips. If the file cannot be
        // read, "" is sent.
        param.setFile(UrlUtils.replaceBlank(EncodeUtils.encodeBase64File(file.path)))
        // For example, ".../1234.jpg" gives "jpg"; a name without a dot gives "".
        param.setFilE_EXTENSION(FileUtils.getFileSuffix(file.path))
        // The network work runs on io and the result arrives on the main thread. On error,
        // ErrorConsumer handles it and the result screen stays, so ivBack still leads back.
        ApiProvider.getBaipinApi().getAppImgSearch(RequestParam.build(param))
            .compose(LoadingTransformer(this))
            .map(ResponseDataMapper<CameraXVo>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(untilDestroyScope())
            .subscribe({ cameraXVo ->
                HWebViewActivity.start(this, HAdvertisementVO().setJumpType("1").setLinkurl(cameraXVo.h5url))
                // Closing here means leaving the web page returns to the screen that opened the
                // camera.
                finish()
            }, { ErrorConsumer.handlerError(this, it) })
    }
}
