/*
 * Singleton PairHandler whose handle always throws whatever TypeChain.unsupported(first) returns.
 * Class loading builds a TypeChain from ChainSeed(1) and discards it.
 */
package app.stub;

import app.chain.TypeChain;
import app.handler.PairHandler;

public final class UnsupportedStubJ implements PairHandler
{
    public static final UnsupportedStubJ instance;

    static
    {
        instance = new UnsupportedStubJ();
        // The shallowest chain here: one of call, with no wrap, over the seed.
        TypeChain.build(TypeChain.of(ChainElement.class, new ChainSeed(1)));
    }

    @Override
    public void handle(Object first, Object second)
    {
        throw TypeChain.unsupported(first);
    }
}
