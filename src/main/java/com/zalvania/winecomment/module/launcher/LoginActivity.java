/*
 * Screen of buttons that reach several app features: a web page, payment, quick login, camera
 * capture, album picking, WeChat login and a location permission request. The WeChat server flow
 * runs in two steps: getAccessToken trades an authorization code for openid and unionid, keeps
 * them in wechatLoginParam, then calls sendThirdLoginRequest to log in with them. The camera and
 * album pickers share one pipeline: each picked file is copied into the app sandbox and compressed
 * with Luban before the result callback runs. Server results are only logged here; nothing is
 * stored or navigated to afterwards.
 */
package com.zalvania.winecomment.module.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.base.LoadingTransformer;
import com.zalvania.winecomment.common.AutoDisposableUtils;
import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.ResponseDataMapper;
import com.zalvania.winecomment.databinding.ActivityLoginBinding;
import com.zalvania.winecomment.entity.HAdvertisementVO;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.WeChatUserInfoVo;
import com.zalvania.winecomment.entity.request.WechatLoginParam;
import com.zalvania.winecomment.entity.request.WechatUserLoginParam;
import com.zalvania.winecomment.module.pay.PayActivity;
import com.zalvania.winecomment.module.web.HWebViewActivity;
import com.zalvania.winecomment.net.ApiProvider;
import com.zalvania.winecomment.util.GlideEngine;
import com.zalvania.winecomment.util.LogUtils;
import com.zalvania.winecomment.util.QMUtil;
import com.zalvania.winecomment.util.WeChatManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class LoginActivity extends BaseActivity {
  private static final String TAG = "AliyunUploader";
  private static final int RC_LOCATION = 1001;
  private ActivityLoginBinding binding;

  private String aliyunUploadauth;
  private String aliyunUploadaddress;

  /**
   * Set only in getAccessToken's success callback and read by sendThirdLoginRequest; it is null
   * until a code exchange succeeds.
   */
  private WechatLoginParam wechatLoginParam;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    // These two views are looked up by id rather than through binding, and open a fixed web page
    // in HWebViewActivity.
    TextView tvWeb = findViewById(R.id.tv_web);
    tvWeb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HAdvertisementVO vo = new HAdvertisementVO();
        vo.setJumpType("1");
        vo.setLinkurl("http://bglweb.example/AppTest");
        HWebViewActivity.start(LoginActivity.this, vo);
      }
    });
    TextView tvWeb2 = findViewById(R.id.tv_web2);
    tvWeb2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    // Opens the pay screen with two empty strings for its arguments.
    binding.tvPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PayActivity.start(LoginActivity.this,"","");
      }
    });
    // Opens QuickLoginActivity with an empty string argument.
    binding.tvLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        QuickLoginActivity.start(LoginActivity.this,"");
      }
    });

    binding.tvPic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openPic();
      }
    });
    binding.tvAlbum.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openAlbum();
      }
    });
    binding.tvLoginWechat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openWechat();
      }
    });
    binding.tvLoginCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    binding.tvLatlon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getPermission();
      }
    });
  }

  /**
   * Coarse and fine location are asked for together, so the system can offer both levels of
   * precision.
   */
  private String[] perms = new String[]{
      android.Manifest.permission.ACCESS_COARSE_LOCATION,
      android.Manifest.permission.ACCESS_FINE_LOCATION
  };
  /**
   * EasyPermissions shows the rationale text when needed, then requests perms; RC_LOCATION
   * identifies this request in the permission result callbacks.
   */
  private void getPermission() {
    EasyPermissions.requestPermissions(this,
        "位置信息需要有定位权限才可以正常使用",
        RC_LOCATION, perms);
  }

  /**
   * Starts WeChat login through WeChatManage and only logs the user info or failure; this path
   * does not fill wechatLoginParam.
   */
  private void openWechat() {
    WeChatManage.getInstance(this).login(new WeChatManage.WeChatTokenResultListener() {
      @Override
      public void onSuccess(WeChatUserInfoVo weChatUserInfoVo) {
        LogUtils.e("成功："+weChatUserInfoVo.toString());
      }

      @Override
      public void onFailure() {
        LogUtils.e("失败：");
      }
    });
  }

  /**
   * Public so code outside this screen can pass in the WeChat response; baseResp must be a
   * SendAuth.Resp, or the cast throws ClassCastException.
   */
  public void getAccessToken(BaseResp baseResp) {
    WechatUserLoginParam wechatUserLoginParam = new WechatUserLoginParam();
    wechatUserLoginParam.setCode(((SendAuth.Resp) baseResp).code);
    // The request runs on the io scheduler and its result is handled on the main thread.
    // LoadingTransformer shows loading for this activity, and the subscription is tied to
    // ON_DESTROY so it is disposed when the screen is destroyed.
    ApiProvider.getBaipinApi()
        .getWeChatAuthCode(
            RequestParam.build(wechatUserLoginParam))
        .map(new ResponseDataMapper<WeChatUserInfoVo>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(new LoadingTransformer<>(this))
        .as(AutoDisposableUtils.bindLifecycle(this, Lifecycle.Event.ON_DESTROY))

        .subscribe(result -> {
          // A new param is built on every success, so a second exchange replaces the first one's
          // ids rather than merging with them.
          this.wechatLoginParam = new WechatLoginParam();
          this.wechatLoginParam.setOpenid(result.getOpenid());
          this.wechatLoginParam.setUnionid(result.getUnionid());
          // Login type 2 and channel 4 are fixed codes sent with every WeChat login built here.
          this.wechatLoginParam.setLogin_Type(2);
          this.wechatLoginParam.setChannel(4);
          sendThirdLoginRequest();


        });
  }

  private void sendThirdLoginRequest() {
    // Stops here when QMUtil.isEmpty judges the stored param empty, for example when no code
    // exchange has succeeded yet.
    if (QMUtil.isEmpty(wechatLoginParam)) {
      return;
    }

    // Sends the stored openid and unionid to the fast register-login endpoint; the returned UserVo
    // is only logged.
    ApiProvider.getBaipinApi()
        .getFastRegisterLogin(
            RequestParam.build(wechatLoginParam))
        .map(new ResponseDataMapper<UserVo>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(new LoadingTransformer<>(this))
        .as(untilDestroyScope())

        .subscribe(userVo -> {
          LogUtils.e(userVo.toString());
        });
  }

  /**
   * Opens the camera for a single image and sends the shot through the same sandbox-copy and
   * compress steps as the album picker.
   */
  private void openPic() {
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
        .setSandboxFileEngine(new UriToFileTransformEngine() {
          @Override
          public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
              call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
          }
        })
        .setCompressEngine(new CompressFileEngine() {
          @Override
          public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(1000) leaves files under 1000 KB uncompressed; every other file is
            // compressed and its new absolute path is reported under the same source key.
            Luban.with(context).load(source).ignoreBy(1000).setCompressListener(new OnNewCompressListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(String source, File compressFile) {
                if (call != null) {
                  call.onCallback(source, compressFile.getAbsolutePath());
                }
              }

              @Override
              public void onError(String source, Throwable e) {
                // On a compression error the source is reported with a null path rather than left
                // unanswered, so the picker always gets one reply per file.
                if (call != null) {
                  call.onCallback(source, null);
                }
              }
            }).launch();
          }
        })
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {

            // Only the first item's path is logged.
            LogUtils.e(result.get(0).getPath());

          }

          @Override
          public void onCancel() {

          }
        });
  }

  /**
   * Builds the album's look from three style objects: the main grid and select buttons, the title
   * bar, and the bottom preview bar. They are combined into one PictureSelectorStyle before the
   * gallery opens.
   */
  private void openAlbum() {
    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    SelectMainStyle mainStyle = new SelectMainStyle();
    // Selected items show their selection order as a number; the preview screen does not show that
    // number.
    mainStyle.setSelectNumberStyle(true);
    mainStyle.setPreviewSelectNumberStyle(false);
    mainStyle.setPreviewDisplaySelectGallery(true);
    mainStyle.setSelectBackground(R.drawable.album_num_selector);
    mainStyle.setPreviewSelectBackground(R.drawable.album_preview_checkbox_selector);
    mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
    mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
    mainStyle.setSelectNormalText("上传");
    mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
    mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));
    mainStyle.setPreviewSelectText(getString(R.string.ps_select));
    mainStyle.setPreviewSelectTextSize(14);
    mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
    mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));
    mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
    // The complete button text is a format string with two integer placeholders that the picker
    // fills in.
    mainStyle.setSelectText("上传(%1$d/%2$d)");
    mainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
    mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_black));
    mainStyle.setCompleteSelectRelativeTop(true);
    mainStyle.setPreviewSelectRelativeBottom(true);
    mainStyle.setAdapterItemIncludeEdge(false);


    // Cancel is hidden, so the back arrow set here is the title bar's only way out.
    TitleBarStyle titleBarStyle = new TitleBarStyle();
    titleBarStyle.setHideCancelButton(true);
    titleBarStyle.setAlbumTitleRelativeLeft(true);
    titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
    titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
    titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
    titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_normal_back);

    // The preview button text changes from the normal text to the count text once items are
    // selected; setCompleteCountTips(false) turns off the count tip on the complete button.
    BottomNavBarStyle bottomBarStyle = new BottomNavBarStyle();
    bottomBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
    bottomBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
    bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
    bottomBarStyle.setBottomPreviewNormalTextSize(16);
    bottomBarStyle.setCompleteCountTips(false);
    bottomBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
    bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
    selectorStyle.setTitleBarStyle(titleBarStyle);
    selectorStyle.setBottomBarStyle(bottomBarStyle);
    selectorStyle.setSelectMainStyle(mainStyle);
    // The user must pick 1 to 9 images, with no camera tile in the grid; images load through
    // Glide.
    PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .setMinSelectNum(1)
            .setSelectorUIStyle(selectorStyle)
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(new UriToFileTransformEngine() {
              @Override
              public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                if (call != null) {
                  call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                }
              }
            })
            .setCompressEngine(new CompressFileEngine() {
              @Override
              public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                Luban.with(context).load(source).ignoreBy(1000).setCompressListener(new OnNewCompressListener() {
                  @Override
                  public void onStart() {

                  }

                  @Override
                  public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                      call.onCallback(source, compressFile.getAbsolutePath());
                    }
                  }

                  @Override
                  public void onError(String source, Throwable e) {
                    if (call != null) {
                      call.onCallback(source, null);
                    }
                  }
                }).launch();
              }
            })
            .forResult(new OnResultCallbackListener<LocalMedia>() {
              @Override
              public void onResult(ArrayList<LocalMedia> result) {

                // Only the number of picked items is logged.
                LogUtils.e(result.size() + "");
                result.get(0).getPath();

              }

              @Override
              public void onCancel() {

              }
            });
  }


}
