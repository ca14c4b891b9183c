/*
 * Sets up three fixed photo files in the app's external files folder and builds the step's view in
 * code: a document-type row, capture buttons, and a Confirm button that starts disabled. Each
 * capture button asks a camera app to write into its file through a FileProvider URI.
 * onActivityResult then marks that photo as taken if the file exists and recomputes whether
 * Confirm is enabled. The type row opens PurposePickerDialog with DocumentFragment.documentTypes,
 * and picks go to a SnapshotBeanListener given this fragment. Confirm packs all three paths and
 * the chosen purpose id into a UnionPayBean for callback, and
 * UnionPayRegisterActivity.getEkycStatus decides whether ID photos are asked for and needed.
 */
package my.gov.norlenix.paybills.unionay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lorvatia.xmarketing.R;

import java.io.File;

import my.gov.norlenix.paybills.bean.SnapshotBean;
import my.gov.norlenix.paybills.bean.UnionPayBean;
import my.gov.norlenix.paybills.ekyc.DocumentFragment;

/**
 * Documents step of the UnionPay card application: photographs the address document (a bill) and,
 * unless an eKYC already exists, both sides of the ID card, takes the document type, and hands the
 * files to the activity.
 */
public class UnionPayDocumentFragment extends Fragment {
    /**
     * Request codes let onActivityResult tell which file a returning camera result belongs to.
     */
    public static final int REQUEST_BILLS = 1;
    public static final int REQUEST_FRONT = 2;
    public static final int REQUEST_BACK = 3;

    public AdditionalCallback callback;
    public SnapshotBean.SnapshotListBean snapshotBean;
    public TextView purposeView;
    public Button confirmButton;
    /**
     * Must be true before Confirm can be enabled; this class only reads it.
     */
    public boolean infoReady;
    public boolean billsCaptured;
    public boolean frontCaptured;
    public boolean backCaptured;
    public File billsFile;
    public File frontFile;
    public File backFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fixed file names, so each new capture of the same kind overwrites the previous photo.
        billsFile = new File(requireContext().getExternalFilesDir(null), "unionpay_bills.jpg");
        frontFile = new File(requireContext().getExternalFilesDir(null), "unionpay_ic_front.jpg");
        backFile = new File(requireContext().getExternalFilesDir(null), "unionpay_ic_back.jpg");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        purposeView = new TextView(getContext());
        purposeView.setText("Document type");
        purposeView.setPadding(40, 30, 40, 30);
        purposeView.setOnClickListener(v -> {
            PurposePickerDialog dialog = new PurposePickerDialog(requireContext(), DocumentFragment.documentTypes());
            dialog.listener = new SnapshotBeanListener(this);
            dialog.show();
        });
        layout.addView(purposeView);
        layout.addView(captureButton("Take photo of bill", billsFile, REQUEST_BILLS));
        // An existing eKYC needs the bill only.
        if (!UnionPayRegisterActivity.getEkycStatus().equals("1")) {
            layout.addView(captureButton("Take photo of ID front", frontFile, REQUEST_FRONT));
            layout.addView(captureButton("Take photo of ID back", backFile, REQUEST_BACK));
        }
        confirmButton = new Button(getContext());
        confirmButton.setText("Confirm");
        // Starts disabled; only onActivityResult re-evaluates and enables it.
        confirmButton.setBackgroundResource(R.drawable.confirm_disabled);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(v -> {
            if (callback != null) {
                UnionPayBean bean = new UnionPayBean();
                // All three paths are always set, even when the ID buttons are hidden and those
                // photos were never taken.
                bean.setBillsFrontPath(billsFile.getAbsolutePath());
                bean.setCardFrontPath(frontFile.getAbsolutePath());
                bean.setCardBackPath(backFile.getAbsolutePath());
                // Reads snapshotBean's purpose id, so a document type must have been chosen before
                // Confirm is pressed.
                bean.setSnapshot(snapshotBean.getPurposeId());
                callback.additionalNextCallBack(bean);
            }
        });
        layout.addView(confirmButton);
        return layout;
    }

    public Button captureButton(String text, File file, int requestCode) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            // The camera app writes the photo to the given file in the app's external files folder.
            Uri uri = FileProvider.getUriForFile(requireContext(), "my.gov.norlenix.paybills.provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write to the URI it was handed.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, requestCode);
        });
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the flags and the button as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BILLS) {
            // The camera returns no image data when EXTRA_OUTPUT is given, so success is judged by
            // the file being there.
            billsCaptured = billsFile.exists();
        } else if (requestCode == REQUEST_FRONT) {
            frontCaptured = frontFile.exists();
        } else if (requestCode == REQUEST_BACK) {
            backCaptured = backFile.exists();
        }
        // Confirm needs the document type, the bill and both ID sides, or the bill alone when the
        // eKYC status is "1".
        boolean ready = infoReady && billsCaptured
                && ((frontCaptured && backCaptured) || UnionPayRegisterActivity.getEkycStatus().equals("1"));
        // For example, with eKYC status "1", infoReady true and the bill taken, Confirm is enabled
        // without any ID photos.
        confirmButton.setBackgroundResource(ready ? R.drawable.confirm_button : R.drawable.confirm_disabled);
        confirmButton.setEnabled(ready);
    }

    public interface AdditionalCallback {
        /**
         * Called when the user steps back from this stage.
         */
        void additionalBack();

        void additionalNextCallBack(UnionPayBean unionPayBean);
    }
}
