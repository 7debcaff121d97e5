/*
 * A registration dialog that collects an account name, a password and its confirmation, then hands
 * them to a callback supplied by the caller. init inflates the layout by resource name and wires
 * it up, with this class acting as the click listener for four controls and the text watcher for
 * all three fields. afterTextChanged enables the register button only while every field has text.
 * register then checks the agreement toggle and the password pair before calling doRegisterAction
 * and dismissing. Taps on the service and privacy text are passed to the same callback, and
 * dismiss hides the soft keyboard first.
 */
package com.qualevel.gm99.crop.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.StringVerifyUtil;

public class RegisterDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private Context mContext;
    private CustomProgressDialog dialog;
    /**
     * This starts as true to match ivAgree.setSelected(true) in initView, and onClick flips the
     * flag and the icon's selected state together.
     */
    private boolean isAgree = true;
    private EditText etRegisterAccount, etRegisterPassword, etConfirmPassword;
    private ImageView ivAgree;
    private TextView tvService, tvPrivacy;
    private Button btnRegister;
    /**
     * This receives the service and privacy requests and the final credentials; it must not be
     * null, because onClick and register call it without checking.
     */
    private IRegisterDialogAction mIDialogInstance = null;


    public RegisterDialog(Context context, CustomProgressDialog dialog,
                          IRegisterDialogAction iRegisterDialogAction) {
        // The theme is looked up by name through ResourceMan, and init builds the whole content
        // view before the constructor returns.
        super(context, ResourceMan.getStyleId(context, "dialog_style"));
        this.mContext = context;
        this.mIDialogInstance = iRegisterDialogAction;
        init();
    }

    //IRegisterDialogAction的相关实现方法
    public interface IRegisterDialogAction {
        public void showServiceAction();

        public void showPrivacyAction();

        public void doRegisterAction(String userName, String passWord);
    }

    @Override
    public void onClick(View v) {
        // Views are matched against the stored fields because one listener serves all four
        // controls; a click from any other view does nothing.
        if (v.equals(ivAgree)) {
            isAgree = !isAgree;
            ivAgree.setSelected(isAgree);
        } else if (v.equals(tvService)) {
            mIDialogInstance.showServiceAction();
        } else if (v.equals(tvPrivacy)) {
            mIDialogInstance.showPrivacyAction();
        } else if (v.equals(btnRegister)) {
            register();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields share this watcher, so any edit rechecks every field together; for
        // example, clearing only the confirmation disables the button and turns its text gray.
        if (!TextUtils.isEmpty(etRegisterAccount.getText())
                && !TextUtils.isEmpty(etRegisterPassword.getText())
                && !TextUtils.isEmpty(etConfirmPassword.getText())) {
            btnRegister.setEnabled(true);
            btnRegister.setTextColor(mContext.getResources().getColor(
                    ResourceMan.getColorId(mContext, "orange")));
        } else {
            btnRegister.setEnabled(false);
            btnRegister.setTextColor(mContext.getResources().getColor(
                    ResourceMan.getColorId(mContext, "gray")));
        }
    }

    /**
     * 注册方法
     */
    private void register() {
        // Without agreement nothing is checked or sent, and a toast asks the user to agree
        // instead.
        if (isAgree) {
            // Values are trimmed before use, so a field holding only spaces enables the button but
            // counts as empty below, and register then returns without any message.
            String userName = etRegisterAccount.getText().toString().trim();
            String passWord = etRegisterPassword.getText().toString().trim();
            String cPassWord = etConfirmPassword.getText().toString().trim();

            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(cPassWord)) {
                return;
            }

            // StringVerifyUtil judges the password and its confirmation together; on success the
            // trimmed name and password go to the callback, and the dialog closes after it
            // returns.
            if (StringVerifyUtil.isPasswdLegal(passWord, cPassWord)) {
                mIDialogInstance.doRegisterAction(userName, passWord);
                this.dismiss();
            } else {
                // On failure the dialog stays open, focus moves to the confirmation field, and the
                // sdk_error_cpasswd string is shown as a short toast.
                etConfirmPassword.requestFocus();
                Toast.makeText(mContext,
                        ResourceMan.getStringId(mContext, "sdk_error_cpasswd"), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

        } else {
            CommonUtils.showToast(mContext, mContext.getString(ResourceMan.getStringId(mContext,
                    "dialog_agreement_text")));
        }
    }

    /**
     * 完成注册view的创建
     */
    private void init() {
        // The layout is inflated with no parent; setContentView attaches it to the dialog's
        // window.
        View view = LayoutInflater.from(mContext).inflate(
                ResourceMan.getLayoutId(mContext, "sdk_dialog_register"), null);
        initView(view);
        setContentView(view);
        // A tap outside cancels the dialog, which goes through dismiss and so also hides the
        // keyboard.
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(
                ResourceMan.getStyleId(mContext, "dialog_anim"));
    }

    private void initView(View view) {
        etRegisterAccount = view
                .findViewById(ResourceMan.getResourceId(mContext, "etRegisterAccount"));
        etRegisterPassword = view
                .findViewById(ResourceMan.getResourceId(mContext, "etRegisterPassword"));
        etConfirmPassword = view
                .findViewById(ResourceMan.getResourceId(mContext, "etConfirmPassword"));
        ivAgree = view
                .findViewById(ResourceMan.getResourceId(mContext, "ivAgree"));
        tvService = view.findViewById(ResourceMan.getResourceId(mContext, "tvService"));
        tvPrivacy = view.findViewById(ResourceMan.getResourceId(mContext, "tvPrivacy"));
        btnRegister = view
                .findViewById(ResourceMan.getResourceId(mContext, "btnRegister"));
        // The agree icon starts selected to match isAgree, and the button starts disabled because
        // all fields start empty; only afterTextChanged enables it.
        ivAgree.setSelected(true);
        btnRegister.setEnabled(false);

        etRegisterAccount.addTextChangedListener(this);
        etRegisterPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        ivAgree.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        //隐藏软件盘
        if (etRegisterAccount.hasFocus()
                || etRegisterPassword.hasFocus()
                || etConfirmPassword.hasFocus()) {
            InputMethodManager inputmanger =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(etRegisterAccount.getWindowToken(), 0);
            inputmanger.hideSoftInputFromWindow(etRegisterPassword.getWindowToken(), 0);
            inputmanger.hideSoftInputFromWindow(etConfirmPassword.getWindowToken(), 0);
            etRegisterAccount.clearFocus();
            etRegisterPassword.clearFocus();
            etConfirmPassword.clearFocus();
        }
        super.dismiss();
    }
}
