/*
 * Gives a restricted-context suspend lambda a fixed arity and a readable toString, so it can stand
 * in as a function object of that arity.
 */
package com.valdenix.hcesdk.coroutine3;

@kotlin.SinceKotlin(version = "1.3")
public abstract class RestrictedSuspendLambda extends com.valdenix.hcesdk.coroutine3.RestrictedContinuationImpl implements com.valdenix.hcesdk.kotlinjvm.FunctionBase<java.lang.Object> {
    private final int arity;

    public RestrictedSuspendLambda(int arity, @org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // com.valdenix.hcesdk.kotlinjvm.FunctionBase
    public int getArity() {
        return this.arity;
    }

    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        // A lambda bound to a completion prints like its base continuation; an unbound one, for
        // example one built by the single-argument constructor, is rendered by the reflection
        // factory.
        if (getCompletion() != null) {
            return super.toString();
        }
        java.lang.String string = com.valdenix.hcesdk.kotlinjvm.Reflection.factory.renderLambdaToString(this);
        com.valdenix.hcesdk.kotlinjvm.KotlinIntrinsics.checkNotNullExpressionValue(string, "renderLambdaToString(this)");
        return string;
    }

    public RestrictedSuspendLambda(int i) {
        this(i, null);
    }
}
