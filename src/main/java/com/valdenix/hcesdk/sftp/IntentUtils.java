package com.valdenix.hcesdk.sftp;

import android.content.Context;
import android.content.Intent;

import cn.hutool.core.lang.Filter;
import cn.hutool.extra.ssh.Sftp;

import com.jcraft.jsch.ChannelSftp;
import com.valdenix.hcesdk.util.BitFlags;

import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

/**
 * Each accepted object must be a ChannelSftp.LsEntry; anything else fails the cast in accept.
 */
public final class IntentUtils implements Filter {
    public static final IntentUtils INSTANCE = new IntentUtils();

    public static int[] getDefaultCodes() {
        return BitFlags.ordinals(3);
    }

    public static int[] getFallbackCodes() {
        return BitFlags.ordinals(3);
    }

    public static Intent createIntent(Context context, Class cls, String str, String str2) {
        Intent intent = new Intent(context, (Class<?>) cls);
        intent.putExtra(str, str2);
        return intent;
    }

    public static Intent newIntent(Context context, Class cls, String str, String str2) {
        return createIntent(context, cls, str, str2);
    }

    public static Intent buildIntent(Context context, Class cls, String str, String str2) {
        return createIntent(context, cls, str, str2);
    }

    /**
     * Appends the number, then the suffix, and returns the whole builder contents; the caller's
     * builder keeps both.
     */
    public static String appendAndBuild(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Registers the builder's full text plus str under str2, then returns a new builder holding
     * only str3.
     */
    public static StringBuilder registerAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(sb.toString(), str2);
        return new StringBuilder().append(str3);
    }

    @Override
    public boolean accept(Object obj) {
        // Sftp.lsFiles's filter: plain files only.
        return !((ChannelSftp.LsEntry) obj).getAttrs().isDir();
    }
}
