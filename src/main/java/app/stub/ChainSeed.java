package app.stub;

/**
 * The innermost tag of an UnsupportedStub handler's property chain.
 */
public final class ChainSeed {
    public final int tag;

    public ChainSeed(int tag) {
        this.tag = tag;
    }
}
