/*
 * Two data units, BYTE then BIT, in declaration order.
 */
package sdk.api.unit;

public enum DataUnit {
	BYTE,
	BIT
}
