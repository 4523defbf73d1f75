/*
 * Singleton PairHandler whose handle always throws whatever TypeChain.unsupported(first) returns,
 * ignoring second. Class loading builds the deepest chain among these stubs from ChainSeed(1) and
 * discards it.
 */
package app.stub;

import app.chain.TypeChain;
import app.handler.PairHandler;

public final class UnsupportedStubG implements PairHandler
{
    public static final UnsupportedStubG instance;

    static
    {
        instance = new UnsupportedStubG();
        Class<ChainElement> level1 = ChainElement.class;
        Class<ChainElement> level2 = ChainElement.class;
        Class<ChainElement> level3 = ChainElement.class;
        Class<ChainElement> level4 = ChainElement.class;
        Class<ChainElement> level5 = ChainElement.class;
        // Read from the inside out: of(level1, seed) is wrapped with 2. Each further of, over
        // level2 through level5, is wrapped with 3, 4, 5 and 6 in turn. A last, unwrapped of
        // closes the chain. All five locals hold ChainElement.class.
        TypeChain.build(TypeChain.of(ChainElement.class,
                TypeChain.wrap(TypeChain.of(level5,
                TypeChain.wrap(TypeChain.of(level4,
                TypeChain.wrap(TypeChain.of(level3,
                TypeChain.wrap(TypeChain.of(level2,
                TypeChain.wrap(TypeChain.of(level1, new ChainSeed(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void handle(Object first, Object second)
    {
        throw TypeChain.unsupported(first);
    }
}
