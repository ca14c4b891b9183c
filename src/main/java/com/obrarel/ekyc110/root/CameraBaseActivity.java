package com.obrarel.ekyc110.root;

public class CameraBaseActivity extends BaseActivity2 {
}
