package common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SimSlotAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dials USSD codes and phone numbers. With two or more call-capable SIMs the user first picks one
 * from a SimSlotAdapter list.
 */
public class Dialer {

    /**
     * '#' is encoded so that a code such as *100# reaches the dialer whole: tel:*100%23.
     */
    public static void dial(Context context, String code) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + code.replace("#", Uri.encode("#"))));
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        List<PhoneAccountHandle> accounts = callCapableAccounts(telecom);
        if (accounts.size() < 2) {
            context.startActivity(intent);
            return;
        }
        ArrayList<String> slotNames = new ArrayList<>();
        for (PhoneAccountHandle handle : accounts) {
            PhoneAccount account = telecom.getPhoneAccount(handle);
            slotNames.add(account != null && account.getLabel() != null ? account.getLabel().toString() : handle.getId());
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SimSlotAdapter adapter = new SimSlotAdapter(slotNames);
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(list).show();
        adapter.listener = position -> {
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(position));
            context.startActivity(intent);
            dialog.dismiss();
        };
    }

    /**
     * Reading the accounts needs READ_PHONE_STATE; without it there is no choice to offer.
     */
    private static List<PhoneAccountHandle> callCapableAccounts(TelecomManager telecom) {
        try {
            return telecom.getCallCapablePhoneAccounts();
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }
}
