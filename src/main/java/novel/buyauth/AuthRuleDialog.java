/*
 * Shows a non-cancelable dialog that explains the rules, with no title bar, a transparent window
 * background and a portrait or landscape layout chosen when it is inflated. onCreateDialog
 * prepares the window, and onCreateView inflates the layout and passes it to initViews. initViews
 * caches the child views, fills the rule text from the shared AuthStore auth info and applies
 * colors through updateTheme. Tapping the close icon dismisses the dialog and, when a listener is
 * set, finishes the listener's activity.
 */
package novel.buyauth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import resources.ResourceUtils;

import base.BaseDialogFragment;

import image.ImageManager;

import theme.ThemeUtils;

import common.DeviceUtils;
import common.AuthStore;

import callback.AuthRuleListener;

public class AuthRuleDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Supplies the activity that onClick finishes; while it is null, closing only dismisses the
     * dialog.
     */
    public AuthRuleListener listener;

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView;
    public TextView ruleDescView;
    public View shadowView;
    public ImageView closeButton;

    public AuthRuleDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done here, right after the base dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background drawable define what is
        // seen, instead of the default window frame.
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is checked once per view creation, so the portrait and landscape layouts
        // are picked by the state at that moment; a null parent means no container layout params
        // are applied to the root.
        View rootView = inflater.inflate(DeviceUtils.isPortrait() ? R.layout.novel_buy_free_ad_auth_rule_dialog : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        initViews(rootView);
        // Back presses and outside taps are ignored, so the close icon is the only way out.
        setCancelable(false);
        return rootView;
    }


    /**
     * Must run on the freshly inflated view, because updateTheme and onClick use the fields cached
     * here.
     */
    public final void initViews(View view) {
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        logoView = (NovelContainerImageView) view.findViewById(R.id.iv_logo);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        ruleDescView = (TextView) view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this);

        // With no auth info loaded, the description is set to an empty string rather than left
        // unset.
        ruleDescView.setText(AuthStore.instance.authInfo != null ? AuthStore.instance.authInfo.ruleDesc : "");
        updateTheme();
    }

    public final void updateTheme() {
        // Night mode sets a local logo drawable, while day mode loads a remote image into the same
        // view.
        if (ThemeUtils.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_833e1b));
            ruleDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ImageManager.getInstance().getPreFetchBitmap("https://images.example/dialog-logo.png", logoView, null);
            titleView.setTextColor(ResourceUtils.getColor(R.color.novel_color_ee6420_day));
            ruleDescView.setTextColor(ResourceUtils.getColor(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this click listener.
        if (v.getId() == R.id.iv_close) {
            // The dialog is dismissed first and the host activity is finished after it, so the
            // user leaves the screen instead of returning to it.
            dismiss();
            if (listener != null) {
                listener.activity.finish();
            }
        }
    }
}
