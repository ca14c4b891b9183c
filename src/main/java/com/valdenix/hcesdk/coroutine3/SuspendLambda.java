/*
 * Gives a suspend lambda that runs with a full, interceptable context a fixed arity and a
 * toString, so it can act as a function object.
 */
package com.valdenix.hcesdk.coroutine3;

@kotlin.SinceKotlin(version = "1.3")
public abstract class SuspendLambda extends com.valdenix.hcesdk.coroutine3.ContinuationImpl implements com.valdenix.hcesdk.kotlinjvm.FunctionBase<java.lang.Object> {
    private final int arity;

    public SuspendLambda(int arity, @org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // com.valdenix.hcesdk.kotlinjvm.FunctionBase
    public int getArity() {
        return this.arity;
    }

    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        // Only unbound instances, those with a null completion as the single-argument constructor
        // makes, go through the reflection factory's lambda rendering; bound ones defer to the
        // superclass.
        if (getCompletion() != null) {
            return super.toString();
        }
        java.lang.String string = com.valdenix.hcesdk.kotlinjvm.Reflection.factory.renderLambdaToString(this);
        com.valdenix.hcesdk.kotlinjvm.KotlinIntrinsics.checkNotNullExpressionValue(string, "renderLambdaToString(this)");
        return string;
    }

    public SuspendLambda(int i) {
        this(i, null);
    }
}
