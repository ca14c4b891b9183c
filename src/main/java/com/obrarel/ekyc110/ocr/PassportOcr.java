package com.obrarel.ekyc110.ocr;

import com.obrarel.ekyc110.root.BaseActivity2;

public class PassportOcr extends BaseActivity2 {
}
