package com.obrarel.ekyc110.faceliveness;

import com.obrarel.ekyc110.root.BaseActivity2;

public class FaceLiveness extends BaseActivity2 {
}
