package com.obrarel.ekyc110.hologram;

import com.obrarel.ekyc110.root.BaseActivity2;

public class Hologram extends BaseActivity2 {
}
