package com.app.styleable;

public final class JsonUtilsKt {

    public static final <T> o0oooo0o0ooooo0o encodeToElement(o000ooo000oo0o joJson, T value, p30<? super T> serializer) {
        // The callback fills this holder during encoding, and it is read only after encoding
        // returns.
        final Holder<o0oooo0o0ooooo0o> result = new Holder<>();
        // Stores the element produced by the tree encoder
        final class ResultSetter extends o0o0oo000ooo0 implements ooo0ooo0 {
            public final Holder<o0oooo0o0ooooo0o> result;

            @Override
            public Object invoke(Object arg) {
                // Throws ClassCastException when the argument is not an o0oooo0o0ooooo0o.
                this.invoke((o0oooo0o0ooooo0o) arg);
                return Unit.oo00oo;
            }

            public final void invoke(o0oooo0o0ooooo0o it) {
                result.element = it;
            }

            public ResultSetter(Holder<o0oooo0o0ooooo0o> result) {
                super(1);
                this.result = result;
            }
        }
        o0oo00o000oooo0o valueEncoder = new o0oo00o000oooo0o(joJson, new ResultSetter(result));
        valueEncoder.oooo0o0(serializer, value);
        // Returns the element most recently passed to the callback.
        return result.element;
    }

    /**
     * Delegates to isPrimitiveDescriptor without adding any checks.
     */
    public static final boolean isPrimitive(d30 descriptor) {
        return isPrimitiveDescriptor(descriptor);
    }

    public static final boolean isPrimitiveDescriptor(d30 desc) {
        return desc.getKind() instanceof an || desc.getKind() == k30.ooooooo.oo00oo;
    }
}
