/*
 * Partial factory that returns a new DummyCommand only for the exact type string DUMMYCMD, and
 * returns null for any other value, including null.
 */
package biz.garrinor.gamecommands.dummy;

import biz.garrinor.businessutils.factory.PartialFactory;

public class DummyCommandsFactory implements PartialFactory{

    private static final String DUMMYCMD = "DUMMYCMD";
    
    @Override
    public Object make( String commandType ) {

        if( DUMMYCMD.equals( commandType ) ){

            return new DummyCommand();
        }    
        return null;
    }

}
