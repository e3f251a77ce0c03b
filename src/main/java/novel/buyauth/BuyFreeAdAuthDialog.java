/*
 * Shows a non-cancelable dialog that offers to buy ad-free time, with a buy button, a close icon
 * and a rule description. The JSON-taking constructor can switch the dialog to rule text supplied
 * by the caller; otherwise initViews reads the rule text and remaining time through AuthStore and
 * TimeUtils. onCreateDialog strips the title and window background, and onCreateView inflates a
 * portrait or landscape layout and calls initViews, which binds views, fills texts and applies the
 * day or night palette through updateTheme. onClick sends the buy tap to one of two dispatched
 * actions, depending on whether the listener carries a book id, and reports a statistics event for
 * the tap.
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

import statistics.StatisticsReporter;

import resources.ResourceUtils;

import logging.LogUtils;

import base.BaseDialogFragment;

import image.ImageManager;

import dispatch.ActionDispatcher;

import theme.ThemeUtils;

import org.json.JSONObject;

import common.AuthStore;
import common.DeviceUtils;
import common.StatisticsHelper;

import util.TimeUtils;

import callback.AuthPopupInfo;
import callback.BookshelfNoAdAction;
import callback.PopupYesAction;

public class BuyFreeAdAuthDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Carries the book id that selects the reading-page or bookshelf path, and the activity that
     * is finished on close; while it is null, taps only dismiss the dialog.
     */
    public AuthPopupInfo listener;
    /**
     * Set only by the JSON constructor; when true, initViews shows ruleDesc and the first-purchase
     * texts without reading AuthStore.
     */
    public boolean useOutData;
    /**
     * Rule text from the JSON; it is used only when useOutData is true.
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
     * JSON key for the boolean that is read into useOutData.
     */
    public static String USE_OUT_DATA_KEY = "AUTH_JSON_USE_OUT_DATA";
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";

    /**
     * Leaves useOutData false, so initViews takes its texts from AuthStore and TimeUtils.
     */
    public BuyFreeAdAuthDialog() {
    }

    /**
     * An empty authJson or a parse failure leaves useOutData false and ruleDesc null and only logs
     * the exception. Missing keys give false and an empty string through optBoolean and optString.
     * For example, {"AUTH_JSON_USE_OUT_DATA":true,"AUTH_JSON_RULE_DESC":"x"} makes the dialog show
     * x as its rule text.
     */
    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthDialog(String authJson) {
        super();
        if (!TextUtils.isEmpty(authJson)) {
            try {
                JSONObject obj = new JSONObject(authJson);
                useOutData = obj.optBoolean(USE_OUT_DATA_KEY);
                ruleDesc = obj.optString(RULE_DESC_KEY);
            } catch (Exception e) {
                LogUtils.log(e.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is removed before any content is set, which the window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout follows the orientation at the moment the view is created.
        View rootView = inflater.inflate(DeviceUtils.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(rootView);
        // Only the buy and close buttons can dismiss the dialog; back presses and outside taps do
        // not.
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

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Rule text passed in by the caller takes the place of the stored auth info
        if (useOutData) {
            // ruleDesc is null if parsing failed, and the view then shows empty text.
            ruleDescView.setText(ruleDesc);
            // Caller-supplied data always gets the first-purchase button texts, whatever time
            // remains in AuthStore.
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // When time remains, the button offers a rebuy and the description formats the
            // remaining time into the prefix string; otherwise the first-purchase texts are used.
            if (TimeUtils.hasRemainTime()) {
                // The format argument falls back to an empty string when authInfo is null or its
                // remainTime is 0, separately from what hasRemainTime returned.
                String buyDescStr = String.format(
                        requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1),
                        AuthStore.instance.authInfo != null && AuthStore.instance.authInfo.remainTime != 0 ? TimeUtils.formatRemainTime(AuthStore.instance.authInfo.remainTime) : "");
                buyDescView.setText(buyDescStr);
                buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            // The rule text comes from AuthStore in this branch, and an empty string stands in
            // when authInfo is null.
            ruleDescView.setText(AuthStore.instance.authInfo != null ? AuthStore.instance.authInfo.ruleDesc : "");
        }

        // Called last, so every view field is bound before colors are applied.
        updateTheme();
    }

    public final void updateTheme() {
        // Night mode uses a local logo drawable and darker colors; day mode loads a remote logo
        // into the same view.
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
        if (v.getId() == R.id.btn_buy) {
            // The dialog is dismissed before the purchase action is dispatched.
            dismiss();
            if (listener != null) {
                // An empty or null bookId marks the reading-page flow, which runs PopupYesAction
                // through execute. A non-empty bookId marks the bookshelf flow, which hands
                // BookshelfNoAdAction to submit.
                if(TextUtils.isEmpty(listener.bookId)){
                    ActionDispatcher.instance.execute(new PopupYesAction(listener));

                }else{
                    ActionDispatcher.instance.submit(new BookshelfNoAdAction(listener));
                }
                // The same bookId test picks the statistics event: the reading-page popupyes event
                // or the bookshelf noad event.
                if(TextUtils.isEmpty(listener.bookId)){
                    StatisticsHelper.report("click","readpage","popupyes");
                }else{
                    StatisticsReporter.report("novel","click","bookshelf","noad","by",null,null,null);
                }
            }

        } else if (v.getId() == R.id.iv_close) {
            // Closing dismisses the dialog, reports the tap and then finishes the host activity.
            dismiss();
            if (listener != null) {
                // In the bookshelf flow, the close tap sends the same bookshelf noad event
                // arguments as the buy tap.
                if(TextUtils.isEmpty(listener.bookId)){
                    StatisticsHelper.report("click","readpage","popupcancel");
                }else{
                    StatisticsReporter.report("novel","click","bookshelf","noad","by",null,null,null);
                }
                // The activity is finished only after the report, so the event is sent before the
                // screen goes away.
                listener.activity.finish();
            }
        }
    }

}
