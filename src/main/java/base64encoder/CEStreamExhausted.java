/*
 * An IOException subtype that declares no members beyond its implicit no-argument constructor.
 */
package base64encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
	 
}
