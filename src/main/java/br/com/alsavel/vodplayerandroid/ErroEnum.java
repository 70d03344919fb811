/*
 * Maps the player's message and error kinds to the codes 1 through 14 and back again.
 */
package br.com.alsavel.vodplayerandroid;

public enum ErroEnum {
	
	MSG_AUTORIZA_VOD_STREAMING(0x01),
	MSG_RESET_AUTH_RETRIES(0x02),
	MSG_GET_AUTH_PARAMS_FROM_SERVER(0x03),
	ERR_AUTH_CONNECTION_FAILED(0x04),
	ERR_AUTH_INVALID_USER(0x05),
	ERR_AUTH_INVALID_HASH_MATCH(0x06),
	ERR_LOGIN_REDIRECT(0x07),
	ERR_ACESSO_SIMULTANEO(0x08),
	ERR_STREAMING(0x09),
	ERR_MIDIA_SOMENTE_PARA_ASSINANTES(0xA),
	ERR_DISPOSITIVO_NAO_AUTORIZADO(0xB),
	ERR_GEOBLOCKING(0xC),
	ERR_MIDIA_NAO_SUPORTADA(0xD),
	ERR_MIDIA_NAO_ENCONTRADA(0xE);
	
	private int erroCode;
	
	private ErroEnum(int valor){
		this.erroCode = valor;
	}

	public int getErroCode() {
		return erroCode;
	}
	
	/**
	 * Linear search over values(); any code outside 1..14, such as 0 or 15, throws
	 * IllegalArgumentException instead of returning null.
	 */
	public static ErroEnum getErro(int codigo){
		for(ErroEnum cor : ErroEnum.values()){
			if(codigo == cor.getErroCode()){
				return cor;
			}
		}
		throw new IllegalArgumentException("codigo invalido");
	}
}
