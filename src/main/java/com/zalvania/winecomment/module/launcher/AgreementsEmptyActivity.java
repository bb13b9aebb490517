/*
 * Shows a centred confirmation box and reports the user's choice through RxBus as an
 * AgreementsEmptyEvent, then closes itself. Whoever opened it through start learns the answer only
 * by listening for that event. Every exit path posts an event first: only the OK button sends
 * true, while tapping outside the box, pressing No or pressing back sends false.
 */
package com.zalvania.winecomment.module.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvania.winecomment.base.BaseActivity;
import com.zalvania.winecomment.common.RxBus;
import com.zalvania.winecomment.databinding.ActivityAgreementsEmptyBinding;
import com.zalvania.winecomment.event.AgreementsEmptyEvent;
import com.zalvania.winecomment.util.ScreenUtils;

public class AgreementsEmptyActivity extends BaseActivity {
  private ActivityAgreementsEmptyBinding binding;

  public static void start(Context context) {
    context.startActivity(new Intent(context, AgreementsEmptyActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    binding = ActivityAgreementsEmptyBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    ImmersionBar.with(this).init();
    initView();
  }

  /**
   * Sizes the box from screen width alone, so its shape stays fixed across devices: on a
   * 1080px-wide screen it is 864px wide by 648px tall, centred in its LinearLayout parent.
   */
  private void initView() {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenWidth(this)* 0.8),(int) (ScreenUtils.getScreenWidth(this)*0.6));
    layoutParams.gravity = Gravity.CENTER;
    binding.llDialog.setLayoutParams(layoutParams);
    // A tap anywhere on the root counts as a refusal, so dismissing the box never leaves the
    // listener without an answer.
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RxBus.post(new AgreementsEmptyEvent(false));
        finish();
      }
    });
    binding.btnCodeNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RxBus.post(new AgreementsEmptyEvent(false));
        finish();
      }
    });
    binding.btnCodeOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RxBus.post(new AgreementsEmptyEvent(true));
        finish();

      }
    });
  }

  /**
   * Posts before calling super, which finishes the activity, so the event goes out before the
   * screen closes.
   */
  @Override
  public void onBackPressed() {
    RxBus.post(new AgreementsEmptyEvent(false));
    super.onBackPressed();

  }
}
