/*
 * Builds three controls in code: a type chooser, a camera button, and a confirm button that stays
 * disabled until a photo exists. The chooser lists documentTypes() in PurposePickerDialog, with
 * EkycSnapshotCallback as its listener. capture() points the camera at a fixed file through a
 * FileProvider address, and onActivityResult enables confirm once that file is there. Confirm then
 * passes the file path and the chosen type id through DocumentCallback.
 */
package my.gov.norlenix.paybills.ekyc;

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

import com.valdenix.hcesdk.ekyc.EkycSnapshotCallback;
import com.valdenix.hcesdk.util.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.SnapshotBean;
import my.gov.norlenix.paybills.unionay.PurposePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Step 3 of the eKYC screen in the UnionPay flow: the user picks the document type
 * (EkycSnapshotCallback keeps it), photographs the document and hands its file and the type id to
 * the activity.
 */
public class DocumentFragment extends Fragment {
    public static final int REQUEST_CAPTURE = 1;

    /**
     * Must be set from outside, and while it is null the confirm button does nothing.
     */
    public DocumentCallback documentCallback;
    /**
     * Stays null until a type is picked, and confirm then sends an empty type id.
     */
    public SnapshotBean.SnapshotListBean selectedSnapshot;
    public TextView helpButton;
    public Button captureButton;
    public Button confirmButton;
    /**
     * Null until capture() or the camera's reply sets it. It is always the same bill.jpg, so each
     * new photo overwrites the last one.
     */
    public File documentFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        helpButton = new TextView(getContext());
        helpButton.setText("Document type");
        // A new dialog and listener are made on each tap, and the type list is read again each
        // time.
        helpButton.setOnClickListener(v -> {
            PurposePickerDialog dialog = new PurposePickerDialog(requireContext(), documentTypes());
            dialog.listener = new EkycSnapshotCallback(this);
            dialog.show();
        });
        layout.addView(helpButton);
        captureButton = new Button(getContext());
        captureButton.setText("Take photo");
        layout.addView(captureButton);
        confirmButton = new Button(getContext());
        confirmButton.setText("Confirm");
        confirmButton.setEnabled(false);
        layout.addView(confirmButton);
        captureButton.setOnClickListener(v -> capture());
        confirmButton.setOnClickListener(v -> {
            if (documentCallback != null) {
                // Confirm is enabled only after a photo was saved, so documentFile is set by now.
                // With no type picked, the second argument is "" and not null.
                documentCallback.documentCallBack(documentFile.getAbsolutePath(),
                        selectedSnapshot == null ? "" : selectedSnapshot.getPurposeId());
            }
        });
        return layout;
    }

    /** The document types of ApiUrls.ADDRESS_DOCUMENT_TYPES; each one's id is its position from 1. */
    public static List<SnapshotBean.SnapshotListBean> documentTypes() {
        List<SnapshotBean.SnapshotListBean> list = new ArrayList<>();
        try {
            // For ["A","B"] the list holds A with id "1" and B with id "2". On a parse error the
            // exception is logged and the entries added so far are returned, possibly none.
            JSONArray types = new JSONArray(ApiUrls.ADDRESS_DOCUMENT_TYPES);
            for (int i = 0; i < types.length(); i++) {
                list.add(new SnapshotBean.SnapshotListBean(types.getString(i), String.valueOf(i + 1)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The camera app writes the photo to bill.jpg in the app's external files folder.
     */
    public void capture() {
        documentFile = new File(requireContext().getExternalFilesDir(null), "bill.jpg");
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), "my.gov.norlenix.paybills.provider", documentFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is not saved with the fragment, so it is rebuilt from the same fixed path when
        // it was lost while the camera was open. This gives the check below a file to test.
        if (requestCode == REQUEST_CAPTURE && documentFile == null) {
            documentFile = new File(requireContext().getExternalFilesDir(null), "bill.jpg");
        }
        // Only RESULT_OK together with a file that was actually written enables confirm. A
        // cancelled capture leaves the button as it was.
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && documentFile.exists()) {
            confirmButton.setEnabled(true);
        }
    }

    public interface DocumentCallback {
        /**
         * The second argument carries the chosen type id from the confirm button.
         */
        void documentCallBack(String path, String cropFlag);
    }
}
