package com.obrarel.ekyc110.facetrack;

import com.obrarel.ekyc110.root.BaseActivity2;

public class FaceMatchDisplay extends BaseActivity2 {
}
