/*
 * Lets the user choose an invoice for an individual or for a company, and returns the choice to
 * the caller. Starting it with the extra title "unit" preselects the company option and fills the
 * five company fields from the intent extras. Confirming returns result code 5 with a type of
 * "individual" or "unit"; the company type also carries all five field values and needs each to be
 * non-empty.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * 发票
 */

public class ReceiptActivity extends Activity implements View.OnClickListener {
    TextView user_tv, company_tv;
    ImageView back_iv;
    TextView sure_tv;

    EditText companyName_et, number_et, companyAddress_et, bank_et, bankNumber_et;

    LinearLayout company_ll;

    /**
     * Which option is selected; the company fields are read on confirm only when this is false.
     */
    boolean isUser = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        companyName_et = (EditText) findViewById(R.id.companyName_et);
        number_et = (EditText) findViewById(R.id.number_et);
        companyAddress_et = (EditText) findViewById(R.id.companyAddress_et);
        bank_et = (EditText) findViewById(R.id.bank_et);
        bankNumber_et = (EditText) findViewById(R.id.bankNumber_et);

        sure_tv = (TextView) findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(this);

        user_tv = (TextView) findViewById(R.id.user_tv);
        company_tv = (TextView) findViewById(R.id.company_tv);
        user_tv.setOnClickListener(this);
        company_tv.setOnClickListener(this);

        company_ll = (LinearLayout) findViewById(R.id.company_ll);

        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Any other title, including none, keeps the individual defaults from the layout.
        if (title != null && title.equals("unit")) {
            company_tv.setBackground(getDrawable(R.drawable.receipt_button_selector));
            company_tv.setTextColor(getColor(R.color.white));
            user_tv.setBackground(getDrawable(R.drawable.receipt_button_un_selector));
            user_tv.setTextColor(getColor(R.color.black));
            isUser = false;
            company_ll.setVisibility(View.VISIBLE);
            // A missing extra gives null, which setText shows as empty text.
            companyName_et.setText(intent.getStringExtra("company_name"));
            number_et.setText(intent.getStringExtra("registration_number"));
            companyAddress_et.setText(intent.getStringExtra("company_address"));
            bank_et.setText(intent.getStringExtra("bankname"));
            bankNumber_et.setText(intent.getStringExtra("bankaccount"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to individual hides the company fields but keeps their text, so switching
            // back shows what was typed.
            case R.id.user_tv:
                company_ll.setVisibility(View.GONE);
                isUser = true;
                user_tv.setBackground(getDrawable(R.drawable.receipt_button_selector));
                user_tv.setTextColor(getColor(R.color.white));
                company_tv.setTextColor(getColor(R.color.black));
                company_tv.setBackground(getDrawable(R.drawable.receipt_button_un_selector));
                break;
            case R.id.company_tv:
                user_tv.setTextColor(getColor(R.color.black));
                company_tv.setTextColor(getColor(R.color.white));
                company_tv.setBackground(getDrawable(R.drawable.receipt_button_selector));
                user_tv.setBackground(getDrawable(R.drawable.receipt_button_un_selector));
                isUser = false;
                company_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_tv:
                String companyName;
                String number;
                String companyAddress;
                String bank;
                String bankNumber;
                // The result intent is filled according to the selected option.
                Intent intent = new Intent();
                if (!isUser) {
                    companyName = companyName_et.getText().toString();
                    number = number_et.getText().toString();
                    companyAddress = companyAddress_et.getText().toString();
                    bank = bank_et.getText().toString();
                    bankNumber = bankNumber_et.getText().toString();
                    // isEmpty only checks length, so a field holding only spaces counts as filled.
                    if (!(companyName.isEmpty() || number.isEmpty() || companyAddress.isEmpty() || bank.isEmpty() || bankNumber.isEmpty())) {
                        intent.putExtra("type", "unit");
                        intent.putExtra("companyName", companyName);
                        intent.putExtra("number", number);
                        intent.putExtra("companyAddress", companyAddress);
                        intent.putExtra("bank", bank);
                        intent.putExtra("bankNumber", bankNumber);
                        // The caller must check for result code 5; the extra keys here differ from
                        // those read in onCreate, e.g. companyName versus company_name.
                        setResult(5, intent);
                        finish();
                    } else {
                        // With any field empty the screen stays open and no result is set.
                        Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The individual type carries no other data.
                    intent.putExtra("type", "individual");
                    setResult(5, intent);
                    finish();
                }
                break;
            // Back closes without setResult, so the caller gets the default canceled result.
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
