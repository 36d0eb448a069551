/*
 * Exposes an AliceContextBuilder to the framework under a short name. Initialize creates the
 * builder. Each setter forwards one option, turning a constant name into its AliceContext enum
 * through valueOf. build then returns the configured context. Initialize must run before any other
 * method, since they all read the wrapped object.
 */
package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.rockaport.alice.AliceContext;
import com.rockaport.alice.AliceContextBuilder;

@BA.ShortName("AliceContextBuilder")
public class AliceContextBuilderwrapper extends AbsObjectWrapper<AliceContextBuilder> {
    private String eventName;
    private BA ba;

    public void Initialize(BA ba, String EventName){
        // The event name is stored lowercased using the framework culture.
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(new AliceContextBuilder());
    }

    /**
     * Each call builds a new context from the builder's current settings.
     */
    public AliceContext build(){
        return getObject().build();
    }

    public void setAlgorithm(String algorithm){
        // valueOf needs the exact constant name, such as "AES". An unknown or differently cased
        // name throws IllegalArgumentException, and null throws NullPointerException. The same
        // holds for every String setter here.
        getObject().setAlgorithm(AliceContext.Algorithm.valueOf(algorithm));
    }

    public void setGcmTagLength(String tagLength){
        getObject().setGcmTagLength(AliceContext.GcmTagLength.valueOf(tagLength));
    }

    public void setIterations(int iterations){
        getObject().setIterations(iterations);
    }

    public void setIvLength(int length){
        getObject().setIvLength(length);
    }

    public void setKeyLength(String keyLength){
        getObject().setKeyLength(AliceContext.KeyLength.valueOf(keyLength));
    }

    public void setMacAlgorithm(String macAlgorithm){
        getObject().setMacAlgorithm(AliceContext.MacAlgorithm.valueOf(macAlgorithm));
    }

    public void setMode(String mode){
        getObject().setMode(AliceContext.Mode.valueOf(mode));
    }

    public void setPadding(String padding){
        getObject().setPadding(AliceContext.Padding.valueOf(padding));
    }

    public void setPbkdf(String pbkdf){
        getObject().setPbkdf(AliceContext.Pbkdf.valueOf(pbkdf));
    }
}
