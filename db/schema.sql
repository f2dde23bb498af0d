-- Esquema de las bases de datos liquidadoras e ibus que leen LoginDao, SaldoDao y GestionDatos.
-- Los importes van en céntimos.
CREATE DATABASE IF NOT EXISTS liquidadoras;
CREATE DATABASE IF NOT EXISTS ibus;

CREATE TABLE IF NOT EXISTS liquidadoras.usuarios (
	idconductor INT NOT NULL PRIMARY KEY,
	pass VARCHAR(20) NOT NULL,
	nombre VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS ibus.registros_hc (
	rhc_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	rhc_cnd INT NOT NULL,
	rhc_sft VARCHAR(20),
	rhc_dft DATE,
	rhc_dfi DATE,
	rhc_dfc DATE,
	rhc_imp INT NOT NULL DEFAULT 0,
	rhc_val INT NOT NULL DEFAULT 0,
	rhc_ori VARCHAR(20),
	rhc_falta DATETIME,
	rhc_conciliado INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ibus.registros_in (
	row_id VARCHAR(40) NOT NULL PRIMARY KEY,
	fec_hora DATE,
	empleado INT NOT NULL,
	importe INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ibus.import_oracle (
	imo_fecha DATE NOT NULL
);

CREATE TABLE IF NOT EXISTS ibus.rel_rin (
	rel_id INT NOT NULL,
	rin_rowid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS ibus.rel_rhc_rin (
	rel_id INT NOT NULL,
	rhc_cnd INT NOT NULL
);

CREATE USER IF NOT EXISTS 'liquidadora'@'localhost' IDENTIFIED BY 'liquidadora';
CREATE USER IF NOT EXISTS 'liquidadora'@'127.0.0.1' IDENTIFIED BY 'liquidadora';
GRANT SELECT, INSERT, UPDATE, DELETE ON liquidadoras.* TO 'liquidadora'@'localhost', 'liquidadora'@'127.0.0.1';
GRANT SELECT, INSERT, UPDATE, DELETE ON ibus.* TO 'liquidadora'@'localhost', 'liquidadora'@'127.0.0.1';
