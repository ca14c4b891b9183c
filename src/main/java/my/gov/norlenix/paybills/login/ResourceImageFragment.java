/*
 * Builds one guide page from a drawable id stored in the arguments bundle under "resId", so the id
 * survives fragment re-creation. The view shows that image and forwards taps on its left and right
 * buttons to listener. It passes this fragment so one listener can serve every page and tell them
 * apart. listener is read at tap time, and while it is null the taps do nothing.
 */
package my.gov.norlenix.paybills.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import my.gov.norlenix.paybills.R;

/**
 * One page of the guide: a full-screen image with two buttons; the left one calls leftClick
 * (back), the right one rightClick (forward).
 */
public class ResourceImageFragment extends Fragment {
    /**
     * Not saved in the arguments, so a fragment the system re-creates has no listener until the
     * owner sets it again.
     */
    public ButtonClickListener listener;

    public static ResourceImageFragment newInstance(int drawableRes) {
        ResourceImageFragment fragment = new ResourceImageFragment();
        Bundle args = new Bundle();
        args.putInt("resId", drawableRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_resource_image, container, false);
        ((ImageView) root.findViewById(R.id.guide_image)).setImageResource(requireArguments().getInt("resId"));
        root.findViewById(R.id.guide_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick(ResourceImageFragment.this);
                }
            }
        });
        root.findViewById(R.id.guide_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick(ResourceImageFragment.this);
                }
            }
        });
        return root;
    }

    public interface ButtonClickListener {
        void leftClick(ResourceImageFragment fragment);

        void rightClick(ResourceImageFragment fragment);
    }
}
