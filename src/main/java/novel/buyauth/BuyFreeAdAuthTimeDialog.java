/*
 * Shows a non-cancelable dialog that offers ad-free time, taking its rule text and remaining time
 * only from the JSON passed to its constructor and not from shared state. The constructor parses
 * that JSON into fields, and onCreateDialog removes the title and window background. onCreateView
 * inflates the portrait or landscape layout and calls initViews, which binds the views, picks
 * rebuy or first-buy texts by remainTime and applies the palette through updateTheme. A tap on buy
 * or close dismisses the dialog and, with a listener set, calls its buy callback or finishes its
 * activity.
 */
package novel.buyauth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import resources.ResourceUtils;

import logging.LogUtils;

import base.BaseDialogFragment;

import image.ImageManager;

import theme.ThemeUtils;

import org.json.JSONObject;

import common.DeviceUtils;

import util.TimeUtils;

import callback.AuthDialogListener;

// 购买免广时长弹窗
public class BuyFreeAdAuthTimeDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Provides onBuyClick and the activity that is finished on close; while it is null, taps only
     * dismiss the dialog.
     */
    public AuthDialogListener listener;
    /**
     * Remaining ad-free time from the JSON; it is 0 when the key is absent, when parsing fails or
     * when the JSON is empty, and 0 selects the first-purchase texts.
     */
    public int remainTime;
    /**
     * Rule text from the JSON; it stays null when the JSON is empty or cannot be parsed.
     */
    public String ruleDesc;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView buyFreeAdTitleView;
    public TextView buyFreeAdDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeButton;
    public View ruleTitlePrefixView;
    public View ruleTitlePostfixView;

    /**
     * JSON keys for the rule text and the remaining time.
     */
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";
    public static String REMAIN_TIME_KEY = "AUTH_JSON_REMAIN_TIME";

    /**
     * Both keys are optional: optString turns a missing rule into an empty string, and optInt
     * turns a missing or non-numeric time into 0. A parse error leaves ruleDesc null and
     * remainTime 0 and only logs the exception. For example, {"AUTH_JSON_REMAIN_TIME":120} sets
     * remainTime to 120, which leads to the rebuy texts.
     */
    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthTimeDialog(String authJson) {
        super();
        if (!TextUtils.isEmpty(authJson)) {
            try {
                JSONObject obj = new JSONObject(authJson);
                ruleDesc = obj.optString(RULE_DESC_KEY);
                remainTime = obj.optInt(REMAIN_TIME_KEY);
            } catch (Exception e) {
                LogUtils.log(e.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title is requested before the content is set, and a transparent background leaves
        // only the layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is read once, when the view is created.
        View rootView = inflater.inflate(DeviceUtils.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(rootView);
        // Back presses and outside taps do nothing, so the dialog closes only through its buttons.
        setCancelable(false);
        return rootView;
    }


    public final void initViews(View view) {
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        logoView = (NovelContainerImageView) view.findViewById(R.id.iv_logo);
        buyFreeAdTitleView = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_title);
        buyFreeAdDescView = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = (TextView) view.findViewById(R.id.tv_rule_title);
        ruleDescView = (TextView) view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = (Button) view.findViewById(R.id.btn_buy);
        buyDescView = (TextView) view.findViewById(R.id.tv_buy_desc);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        ruleTitlePrefixView = view.findViewById(R.id.v_rule_title_prefix);
        ruleTitlePostfixView = view.findViewById(R.id.v_rule_title_postfix);

        // Both buttons route to onClick, which tells them apart by view id.
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Any positive value, such as 120, is formatted by TimeUtils into the prefix string and
        // switches the button to rebuy. A value of 0 or below shows the first-purchase texts.
        if (remainTime > 0) {
            String buyDescStr = String.format(
                    getContext().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1),
                    TimeUtils.formatRemainTime(remainTime));
            buyDescView.setText(buyDescStr);
            buyButton.setText(getContext().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getContext().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }
        // After a failed parse, ruleDesc is null and the view shows no text.
        ruleDescView.setText(ruleDesc);

        // Runs after every field is bound, because it sets colors on all of them.
        updateTheme();
    }

    public final void updateTheme() {
        // Night mode sets a local logo drawable; day mode loads a remote logo image into the same
        // view.
        if (ThemeUtils.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            buyFreeAdTitleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_833e1b));
            buyFreeAdDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_666666));
            ruleTitleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(ResourceUtils.getColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_333333));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePrefixView.setBackgroundColor(ResourceUtils.getColor(R.color.novel_color_833e1b));
            ruleTitlePostfixView.setBackgroundColor(ResourceUtils.getColor(R.color.novel_color_833e1b));

        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ImageManager.getInstance().getPreFetchBitmap("https://images.example/dialog-logo.png", logoView, null);
            buyFreeAdTitleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_ee6420_day));
            buyFreeAdDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_333333));
            ruleTitleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_999999));
            ruleDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(ResourceUtils.getColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_999999));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePrefixView.setBackgroundColor(ResourceUtils.getColor(R.color.novel_color_d9a54a));
            ruleTitlePostfixView.setBackgroundColor(ResourceUtils.getColor(R.color.novel_color_d9a54a));
        }

    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener is told about the purchase.
        if (v.getId() == R.id.btn_buy) {
            dismiss();
            if (listener != null) {
                // Purchase handling is left entirely to the listener; this dialog dispatches no
                // action and reports no statistics.
                listener.onBuyClick();
            }

        } else if (v.getId() == R.id.iv_close) {
            // Closing dismisses the dialog and then finishes the host activity, so the user leaves
            // the screen.
            dismiss();
            if (listener != null) {
                listener.activity.finish();
            }
        }
    }

}
