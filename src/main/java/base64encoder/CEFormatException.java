/*
 * An IOException subtype whose only constructor passes its message straight to IOException.
 */
package base64encoder;

import java.io.IOException;

public class CEFormatException extends IOException
{
	public CEFormatException(String s)
	{
		super(s); 
	}
}
