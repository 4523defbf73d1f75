/*
 * Singleton PairHandler whose handle always throws whatever TypeChain.unsupported(first) returns,
 * ignoring second. Class loading builds a three-level TypeChain from ChainSeed(1), and the result
 * is not kept.
 */
package app.stub;

import app.chain.TypeChain;
import app.handler.PairHandler;

public final class UnsupportedStubK implements PairHandler
{
    public static final UnsupportedStubK instance;

    static
    {
        instance = new UnsupportedStubK();
        Class<ChainElement> level1 = ChainElement.class;
        Class<ChainElement> level2 = ChainElement.class;
        // Inner of(level1, seed) is wrapped with 2, then of(level2, …) is wrapped with 3, under
        // one outer of. Both locals are ChainElement.class.
        TypeChain.build(TypeChain.of(ChainElement.class,
                TypeChain.wrap(TypeChain.of(level2, TypeChain.wrap(TypeChain.of(level1, new ChainSeed(1)), 2)), 3)));
    }

    @Override
    public void handle(Object first, Object second)
    {
        throw TypeChain.unsupported(first);
    }
}
