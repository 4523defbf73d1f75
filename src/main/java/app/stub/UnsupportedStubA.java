/*
 * Singleton PairHandler whose handle always throws whatever TypeChain.unsupported(first) returns.
 * Loading the class builds a TypeChain from ChainSeed(1) and discards the built value.
 */
package app.stub;

import app.chain.TypeChain;
import app.handler.PairHandler;

public final class UnsupportedStubA implements PairHandler
{
    public static final UnsupportedStubA instance;

    static
    {
        instance = new UnsupportedStubA();
        Class<ChainElement> level1 = ChainElement.class;
        // Both of calls use ChainElement.class, and the inner one is wrapped with 2.
        TypeChain.build(TypeChain.of(ChainElement.class, TypeChain.wrap(TypeChain.of(level1, new ChainSeed(1)), 2)));
    }

    @Override
    public void handle(Object first, Object second)
    {
        throw TypeChain.unsupported(first);
    }
}
