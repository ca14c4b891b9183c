/*
 * Static helpers with no shared state. They check and name operation codes 1 to 5, build slot
 * arrays through BitFlags, map a record and write the result through a writer, build an RSA public
 * key from a bean's Base64 text, and compute an index through a MathOperator.
 */
package com.valdenix.hcesdk.liveness;

import com.lorvatia.xmarketing.bean.PubBean;
import com.valdenix.hcesdk.writer.RecordFormatter;
import com.valdenix.hcesdk.writer.ResultWriter;
import com.valdenix.hcesdk.data.mapper.ValueMapper;
import com.valdenix.hcesdk.math.MathOperator;
import com.valdenix.hcesdk.record.DataRecord;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.BitFlags;

import java.security.PublicKey;

import om.rrtx.mobile.rrtxcommon.utils.RSAUtils;

public final class CommonHelpers {

    public static int normalizeOperation(int operation) {
        // Codes 1 through 5 pass through unchanged, and any other code becomes 1: 0, -3 and 7 all
        // return 1.
        if (operation == 1 || operation == 2 || operation == 3 || operation == 4 || operation == 5) {
            return operation;
        }
        return 1;
    }

   public static int[] createFiveSlots() {
    return BitFlags.ofSize(5);  
}

    public static String operationName(int operation) {
        if (operation == 1) {
            return "Merge";
        }
        if (operation == 2) {
            return "Add";
        }
        if (operation == 3) {
            return "Subtract";
        }
        if (operation == 4) {
            return "Intersect";
        }
        if (operation == 5) {
            return "ExcludeIntersections";
        }
        // An unknown code returns the four-letter string "null", not a null reference.
        return "null";
    }

    public static void applyAndRecord(ValueMapper mapper,
                                      DataRecord record,
                                      ResultWriter writer,
                                      int index,
                                      RecordFormatter formatter) {
        // Order matters: the mapped value is written at index first, and then the writer is
        // formatted, so format sees the new value.
        int mapped = mapper.map(record);
        writer.write(index, mapped);
        writer.format(formatter);
    }

    public static PublicKey getRsaPublicKey(PubBean bean) {
        try {
            // A null bean fails here, inside the try, so its error goes out through the same
            // rethrow path as a getPublicKey failure.
            Intrinsics.checkNotNull(bean);
            return RSAUtils.getPublicKey(bean.getPubKeyBase64());
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own, so this throw never runs; it only shows the compiler
            // that the method ends. Any failure, checked or not, reaches the caller unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

   public static int[] createTenSlots() {
    return BitFlags.ofSize(10);  
}

    public static int computeIndex(int a, int b, int c, MathOperator mathOperator, int offset, int baseIndex) {
        // The three ints are summed before apply: a=1, b=2, c=3 passes 6 and offset to apply, and
        // baseIndex is added to the result. A sum beyond int range wraps around.
        return mathOperator.apply(a + b + c, offset) + baseIndex;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
