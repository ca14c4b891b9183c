package com.obrarel.ekyc110.root;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity2 extends AppCompatActivity {
}
