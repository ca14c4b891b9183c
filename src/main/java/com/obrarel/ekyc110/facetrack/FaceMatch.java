package com.obrarel.ekyc110.facetrack;

import com.obrarel.ekyc110.root.CameraBaseActivity;

public class FaceMatch extends CameraBaseActivity {
}
